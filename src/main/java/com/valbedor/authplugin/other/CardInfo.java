/*
 * Card details parsed from a lookup reply; CardBinQueryTask reads bankName and cardType, showing
 * type 0 as a debit card and 1 as a credit card.
 */
package com.valbedor.authplugin.other;

public class CardInfo {
	
	private String cardType;
	private String bankName;
	private String extra;
	final EmptyMarker marker;
	
	public CardInfo(EmptyMarker emptyMarker) {
		this.marker = emptyMarker;
	}
	
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getExtra(){
		return extra;
	}
	public void setExtra(String extra){
		this.extra = extra;
	}
	
}
