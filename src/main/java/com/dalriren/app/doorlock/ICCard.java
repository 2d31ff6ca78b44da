/*
 * Holds one IC card entry of a door lock: an id, the card number and a display name, passed to
 * views as lists through onICCard.
 */
package com.dalriren.app.doorlock;

/**
 *  IC卡
 */
public class ICCard {
    /**
     * This reads 0 when it is never set.
     */
    private int cardId;//卡ID
    private String cardNumber;//卡号
    private String cardName;//卡名称

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
