/*
 * Holds a list result: code, msg, state, an empty ExtraBean and a list of DataBean records, each
 * with its own nested list of UserAuthorizationListBean entries. The classes expose public fields
 * and getters but no setters, so values are filled by assigning fields directly. Getters return
 * fields as stored, except DataBean.getName, which returns TextViewUtils.maskLastTwo of the name.
 * Lists are handed out by reference, so changes made through a returned list change the holder.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import app.util.TextViewUtils;

import java.util.List;

/**
 * code and state are primitive ints here, so both read 0 until assigned.
 */
public class FkrListBean {

    public int code;
    public ExtraBean extra;
    public String msg;
    public int state;
    /**
     * Null until assigned. getData returns it without a guard, so callers must check for null
     * before iterating.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has no fields, so an instance holds no values of its own.
     */
    public static class ExtraBean {
    }

    /**
     * One record with identity, contact, bank, location, contract, trial-term, education and
     * status fields. Flags such as isAbroad, isAdmin, isDisability and isleave are ints rather
     * than booleans. Codes such as congyeType, contractType, dutiesType, education, idType and
     * ruzhiqingxing are also ints, and this class gives no meaning for their values.
     */
    public static class DataBean {

        public String address;
        public String area;
        public String areaId;
        public String bankCardNum;
        public String bankCode;
        public String bankName;
        public String bankProvince;
        public String bankProvinceId;
        public String birth;
        public String city;
        public String cityId;
        /**
         * congyeDate, dimissionTime, jobTime, updateTime, enterpriseDepartment and
         * enterpriseEmployeeBaseSalary are typed Object. Their getters return whatever was
         * assigned, so callers must test the runtime type before casting.
         */
        public Object congyeDate;
        public int congyeType;
        public int contractTerm;
        public int contractType;
        public String createTime;
        public String degreeImg;
        public String departmentId;
        public String departmentName;
        public Object dimissionTime;
        public String diplomaImg;
        public String disabilityNum;
        public int dutiesType;
        public int education;
        public String employeeId;
        public Object enterpriseDepartment;
        public Object enterpriseEmployeeBaseSalary;
        public String enterpriseId;
        public String gender;
        public String headOne;
        public String hujiDetail;
        public String idNumber;
        public int idType;
        public String idcardImgFront;
        public String idcardImgReverse;
        public int identity;
        public String investMoney;
        public String investproportion;
        public int isAbroad;
        public int isAdmin;
        public int isDeductionCost;
        public int isDisability;
        public int isLonelyOld;
        public int isMartyrFamily;
        public int isOnterm;
        public int isleave;
        public Object jobTime;
        public String martyrFamilyNum;
        public String mobile;
        public String name;
        public String nationality;
        public String onTrialTermBegin;
        public String onTrialTermEnd;
        /**
         * onTrialTermSalaryScale and postSalary are primitive doubles that read 0.0 until
         * assigned, so an absent value cannot be told apart from zero.
         */
        public double onTrialTermSalaryScale;
        public String postName;
        public double postSalary;
        public String province;
        public String provinceId;
        public String ptsRzzt;
        public String ptsSbyy;
        public String ptsSbzt;
        public String ptsYhkzhzt;
        public int registered;
        public String role;
        public int ruzhiqingxing;
        public String school;
        public String sssy;
        public int status;
        public Object updateTime;
        public String userHead;
        public String userId;
        /**
         * Null until assigned; getUserAuthorizationList returns this same reference.
         */
        public List<UserAuthorizationListBean> userAuthorizationList;

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankProvince() {
            return bankProvince;
        }

        public String getBankProvinceId() {
            return bankProvinceId;
        }

        public String getBirth() {
            return birth;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public Object getCongyeDate() {
            return congyeDate;
        }

        public int getCongyeType() {
            return congyeType;
        }

        public int getContractTerm() {
            return contractTerm;
        }

        public int getContractType() {
            return contractType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDegreeImg() {
            return degreeImg;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public Object getDimissionTime() {
            return dimissionTime;
        }

        public String getDiplomaImg() {
            return diplomaImg;
        }

        public String getDisabilityNum() {
            return disabilityNum;
        }

        public int getDutiesType() {
            return dutiesType;
        }

        public int getEducation() {
            return education;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public Object getEnterpriseDepartment() {
            return enterpriseDepartment;
        }

        public Object getEnterpriseEmployeeBaseSalary() {
            return enterpriseEmployeeBaseSalary;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getGender() {
            return gender;
        }

        public String getHeadOne() {
            return headOne;
        }

        public String getHujiDetail() {
            return hujiDetail;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public int getIdType() {
            return idType;
        }

        public String getIdcardImgFront() {
            return idcardImgFront;
        }

        public String getIdcardImgReverse() {
            return idcardImgReverse;
        }

        public int getIdentity() {
            return identity;
        }

        public String getInvestMoney() {
            return investMoney;
        }

        public String getInvestproportion() {
            return investproportion;
        }

        public int getIsAbroad() {
            return isAbroad;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public int getIsDeductionCost() {
            return isDeductionCost;
        }

        public int getIsDisability() {
            return isDisability;
        }

        public int getIsLonelyOld() {
            return isLonelyOld;
        }

        public int getIsMartyrFamily() {
            return isMartyrFamily;
        }

        public int getIsOnterm() {
            return isOnterm;
        }

        public int getIsleave() {
            return isleave;
        }

        public Object getJobTime() {
            return jobTime;
        }

        public String getMartyrFamilyNum() {
            return martyrFamilyNum;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            // Returns the name passed through TextViewUtils.maskLastTwo on every call, never the
            // stored value. Code that needs the unmasked name, for example to compare or look up
            // by name, must read the public name field instead.
            return TextViewUtils.maskLastTwo(name);
        }

        public String getNationality() {
            return nationality;
        }

        public String getOnTrialTermBegin() {
            return onTrialTermBegin;
        }

        public String getOnTrialTermEnd() {
            return onTrialTermEnd;
        }

        public double getOnTrialTermSalaryScale() {
            return onTrialTermSalaryScale;
        }

        public String getPostName() {
            return postName;
        }

        public double getPostSalary() {
            return postSalary;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getPtsRzzt() {
            return ptsRzzt;
        }

        public String getPtsSbyy() {
            return ptsSbyy;
        }

        public String getPtsSbzt() {
            return ptsSbzt;
        }

        public String getPtsYhkzhzt() {
            return ptsYhkzhzt;
        }

        public int getRegistered() {
            return registered;
        }

        public String getRole() {
            return role;
        }

        public int getRuzhiqingxing() {
            return ruzhiqingxing;
        }

        public String getSchool() {
            return school;
        }

        public String getSssy() {
            return sssy;
        }

        public int getStatus() {
            return status;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getUserId() {
            return userId;
        }

        public List<UserAuthorizationListBean> getUserAuthorizationList() {
            return userAuthorizationList;
        }

        /**
         * One authorization entry tying userId, employeeId and enterpriseId to the userApi and
         * userAuthority strings. createTime is typed Object, and every getter returns its field
         * unchanged.
         */
        public static class UserAuthorizationListBean {

            public Object createTime;
            public String employeeId;
            public String enterpriseId;
            public String id;
            public String userApi;
            public String userAuthority;
            public String userId;

            public Object getCreateTime() {
                return createTime;
            }

            public String getEmployeeId() {
                return employeeId;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getId() {
                return id;
            }

            public String getUserApi() {
                return userApi;
            }

            public String getUserAuthority() {
                return userAuthority;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
