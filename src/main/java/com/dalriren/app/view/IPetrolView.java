/*
 * Callbacks delivering a PetrolCard list or an error message, plus doSuccess as a separate success
 * signal that carries no data.
 */
package com.dalriren.app.view;

import com.dalriren.app.entity.PetrolCard;

import java.util.List;

public interface IPetrolView extends IView{
    void onSuccess(List<PetrolCard> petrolCards);
    void onFailure(String error);
    void doSuccess();
}
