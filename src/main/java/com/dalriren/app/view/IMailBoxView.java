/*
 * Mailbox callbacks with capitalised names: Success gets a MailBox list, and Failure gets an error
 * string.
 */
package com.dalriren.app.view;

import com.dalriren.app.entity.MailBox;

import java.util.List;

public interface IMailBoxView extends IView {
    void Success(List<MailBox> mailBoxList);

    void Failure(String error);
}
