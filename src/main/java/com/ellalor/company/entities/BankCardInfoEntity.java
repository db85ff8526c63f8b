/*
 * Plain bean for the bank card reply: a result string and one DataBean holding the card holder's
 * name, an int instalment type and the list of banks. Each bank has a display name and a code.
 */
package com.ellalor.company.entities;

import java.util.List;

/**
 * Reply with the card holder's name, the instalment type and the banks to choose from.
 */
public class BankCardInfoEntity {
    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String bankCardName;
        /**
         * installmentType is a raw int, and this class attaches no meaning to its values.
         */
        private int installmentType;
        private List<BankListBean> bankList;

        public String getBankCardName() {
            return bankCardName;
        }

        public void setBankCardName(String bankCardName) {
            this.bankCardName = bankCardName;
        }

        public int getInstallmentType() {
            return installmentType;
        }

        public void setInstallmentType(int installmentType) {
            this.installmentType = installmentType;
        }

        public List<BankListBean> getBankList() {
            return bankList;
        }

        public void setBankList(List<BankListBean> bankList) {
            this.bankList = bankList;
        }

        public static class BankListBean {
            private String bankName;
            /**
             * The field and its accessors are spelled bankCde, so the bean property is bankCde,
             * not bankCode.
             */
            private String bankCde;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankCde() {
                return bankCde;
            }

            public void setBankCde(String bankCde) {
                this.bankCde = bankCde;
            }
        }
    }
}
