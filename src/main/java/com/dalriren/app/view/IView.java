/*
 * Empty marker interface that most view callback interfaces here extend; it declares no methods of
 * its own.
 */
package com.dalriren.app.view;

public interface IView {
}
