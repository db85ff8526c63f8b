package com.ellalor.company.entities;

/**
 * One record of getUserExchangeOilCards; when status is 2, exchangeCode holds a JSON array of the
 * cards issued.
 */
public class ExchangeHistory extends OilCardEntity {
    /**
     * cardNum and the other card fields are inherited from OilCardEntity. The per-card list exists
     * only inside exchangeCode.
     */
    private int status;
    private String exchangeCode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }
}
