/*
 * Models a ledger result as three nested levels. DataDTO describes one subject with its closing
 * debit, credit and balance; its dataList holds DataListDTO entries, each carrying month and year
 * totals; and each of those holds DetailsDTO lines with a voucher, summary and amounts. Every
 * amount, date part and id is kept as a String, so any arithmetic or comparison needs parsing by
 * the caller. The envelope keeps code and state as Integer, and every class only stores and
 * returns values through public fields and plain accessors.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class LedgerDetailBean {

    /**
     * Boxed Integer rather than int, so an unset code reads as null; unboxing it in that case, as
     * in int c = getCode(), throws NullPointerException.
     */
    public Integer code;
    public DataDTO data;
    /**
     * Points at an ExtraDTO, which declares no fields, so it carries no data beyond being null or
     * not.
     */
    public ExtraDTO extra;
    public String msg;
    /**
     * Boxed like code, so the same null rule applies before comparing it with an int.
     */
    public Integer state;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getState() {
        return state;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public static class ExtraDTO {
    }

    /**
     * Top level of the ledger: a single subject with its code, name, alias and ledger id, its
     * closing figures, and the list of period entries.
     */
    public static class DataDTO {

        public String alias;
        /**
         * Balance and the debitOrCredit marker are separate Strings, so reading a signed amount
         * means combining them; nothing here links the two.
         */
        public String balance;
        public List<DataListDTO> dataList;
        public String debitOrCredit;
        /**
         * Closing credit and debit totals for the subject, kept as text next to balance; no method
         * here checks that they agree.
         */
        public String qimoCredit;
        public String qimoDebit;
        public String subjectCode;
        public String subjectName;
        /**
         * The same id field appears on each DetailsDTO line, but the two are set independently and
         * nothing keeps them equal.
         */
        public String subsidiarLedgerId;

        public String getAlias() {
            return alias;
        }

        public String getBalance() {
            return balance;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through the result change this
         * bean. Returns null if never set.
         */
        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public String getDebitOrCredit() {
            return debitOrCredit;
        }

        public String getQimoCredit() {
            return qimoCredit;
        }

        public String getQimoDebit() {
            return qimoDebit;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubsidiarLedgerId() {
            return subsidiarLedgerId;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public void setDebitOrCredit(String debitOrCredit) {
            this.debitOrCredit = debitOrCredit;
        }

        public void setQimoCredit(String qimoCredit) {
            this.qimoCredit = qimoCredit;
        }

        public void setQimoDebit(String qimoDebit) {
            this.qimoDebit = qimoDebit;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubsidiarLedgerId(String subsidiarLedgerId) {
            this.subsidiarLedgerId = subsidiarLedgerId;
        }

        /**
         * One period entry: a month string, that month's debit, credit and balance, the year
         * figures beside them, and the detail lines that belong to it.
         */
        public static class DataListDTO {

            /**
             * Holds this entry's detail lines. It is null unless set, and the getter returns the
             * same list reference.
             */
            public List<DetailsDTO> details;
            public String month;
            public String monthBalance;
            public String monthCredit;
            public String monthDebit;
            /**
             * Direction marker for monthBalance, stored apart from the amount, like debitOrCredit
             * on DataDTO.
             */
            public String monthDebitOrCredit;
            public String yearBalance;
            public String yearCredit;
            public String yearDebit;
            /**
             * Direction marker for yearBalance. The month and year pairs are independent fields,
             * and none is derived from another.
             */
            public String yearDebitOrCredit;

            public List<DetailsDTO> getDetails() {
                return details;
            }

            public String getMonth() {
                return month;
            }

            public String getMonthBalance() {
                return monthBalance;
            }

            public String getMonthCredit() {
                return monthCredit;
            }

            public String getMonthDebit() {
                return monthDebit;
            }

            public String getMonthDebitOrCredit() {
                return monthDebitOrCredit;
            }

            public String getYearBalance() {
                return yearBalance;
            }

            public String getYearCredit() {
                return yearCredit;
            }

            public String getYearDebit() {
                return yearDebit;
            }

            public String getYearDebitOrCredit() {
                return yearDebitOrCredit;
            }

            public void setDetails(List<DetailsDTO> details) {
                this.details = details;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setMonthBalance(String monthBalance) {
                this.monthBalance = monthBalance;
            }

            public void setMonthCredit(String monthCredit) {
                this.monthCredit = monthCredit;
            }

            public void setMonthDebit(String monthDebit) {
                this.monthDebit = monthDebit;
            }

            public void setMonthDebitOrCredit(String monthDebitOrCredit) {
                this.monthDebitOrCredit = monthDebitOrCredit;
            }

            public void setYearBalance(String yearBalance) {
                this.yearBalance = yearBalance;
            }

            public void setYearCredit(String yearCredit) {
                this.yearCredit = yearCredit;
            }

            public void setYearDebit(String yearDebit) {
                this.yearDebit = yearDebit;
            }

            public void setYearDebitOrCredit(String yearDebitOrCredit) {
                this.yearDebitOrCredit = yearDebitOrCredit;
            }

            /**
             * One ledger line, with its date split into year, month and day Strings, a voucher
             * code, a summary and its amounts.
             */
            public static class DetailsDTO {

                /**
                 * Balance text for this line with its own debitOrCredit marker; it is not computed
                 * from debit and credit here.
                 */
                public String balance;
                public String credit;
                /**
                 * Date parts are separate Strings, so sorting or comparing dates needs them joined
                 * or parsed; as text, for example, "9" sorts after "10".
                 */
                public String day;
                public String debit;
                public String debitOrCredit;
                public String month;
                public String subjectCode;
                public String subjectName;
                public String subsidiarLedgerId;
                /**
                 * Free text description of the line, stored without checks.
                 */
                public String summary;
                /**
                 * Voucher code as text; nothing here ensures it is unique across lines.
                 */
                public String voucherCode;
                public String year;

                public String getBalance() {
                    return balance;
                }

                public String getCredit() {
                    return credit;
                }

                public String getDay() {
                    return day;
                }

                public String getDebit() {
                    return debit;
                }

                public String getDebitOrCredit() {
                    return debitOrCredit;
                }

                public String getMonth() {
                    return month;
                }

                public String getSubjectCode() {
                    return subjectCode;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public String getSubsidiarLedgerId() {
                    return subsidiarLedgerId;
                }

                public String getSummary() {
                    return summary;
                }

                public String getVoucherCode() {
                    return voucherCode;
                }

                public String getYear() {
                    return year;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public void setCredit(String credit) {
                    this.credit = credit;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public void setDebit(String debit) {
                    this.debit = debit;
                }

                public void setDebitOrCredit(String debitOrCredit) {
                    this.debitOrCredit = debitOrCredit;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public void setSubjectCode(String subjectCode) {
                    this.subjectCode = subjectCode;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public void setSubsidiarLedgerId(String subsidiarLedgerId) {
                    this.subsidiarLedgerId = subsidiarLedgerId;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public void setVoucherCode(String voucherCode) {
                    this.voucherCode = voucherCode;
                }

                public void setYear(String year) {
                    this.year = year;
                }
            }
        }
    }
}
