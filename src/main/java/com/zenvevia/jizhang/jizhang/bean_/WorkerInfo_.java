/*
 * Holds one record of many mostly text-valued fields (identity, address, bank, contract and pay
 * values) together with four nested holders: UserAuthorization, EnterpriseDepartment,
 * EnterpriseEmployeeBaseSalary and PtsControInfoDTO. Every field is public, so callers can read or
 * write it directly or through accessor pairs. Most accessors pass the field straight through, but
 * some getters rewrite the stored value on read: they fill a default, clear the literal text
 * "null", cut text at the first space or normalise a number. A few others return a mapped, shifted
 * or otherwise converted value that differs from what the setter stored. Three getters create an
 * empty object or list on first call and store it, so they never return null, while
 * getUserAuthorizationList and getPtsControInfo can return null. Reading a field directly skips
 * all of this, so the same record can show different values depending on the path a caller takes,
 * and the order of getter calls can change what a later direct read sees.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import android.text.TextUtils;

import app.util.AccountDict;
import app.util.TextViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so every reference field starts null except onTrialTermSalaryScale
 * ("100") and nationality ("0"), every int starts at 0, clickTime at 1 and isClick at false. Apart
 * from setters and direct assignment, only the getters that fill defaults on read change these
 * starting values, so a fresh object read field by field and the same object read through getters
 * can disagree.
 */
public class WorkerInfo_ {
    /**
     * id, userId, enterpriseId and employeeId are independent strings; nothing in this class
     * derives one from another or checks that they agree, so each must be set on its own.
     */
    public   String  id;
    public   String  userId;
    public   String  mobile;

    public   String     idNumber;

    public  String  firstEntryTime;
    /**
     * Kept as text and normalised by getOnTrialTermSalaryScale, which writes the BigDecimal form
     * back into this field; the default "100" keeps its form through that step.
     */
    public  String  onTrialTermSalaryScale="100";
    public  String  onTrialTermBegin;
    public  String  onTrialTermEnd;

    public String enterpriseId;
    //入职时间
    public   String  entryTime;
    public   String  estimateLeaveTime;

    public  String   kpi;

    public   String  createTime;
    public   String  updateTime;
    /**
     * Can stay null: its getter returns the field as it is and, unlike getSubsidyList, does not
     * create an empty list.
     */
    public  List<PtsControInfoDTO>ptsControInfo;

    public String bankName;
    public String bankCode;
    public   String  userHead;
    public   String  headOne;



    /**
     * Both month fields are plain text with no parsing or format check anywhere in this class.
     */
    public String socialInsuranceAddmonth;
    public String accoumulationFundAddmonth;


    public int clickPosition;     //点击的item
    /**
     * Starts at 1 rather than 0; in this class it is only read and written through its getter and
     * setter, with no check on the value.
     */
    public long clickTime = 1L;

    public int chaoSongPosition;


    public   String  name;
    public   String  chinaName;
    public String linkphone;
    /**
     * Codes such as status, employeeIdentity and dutiesType are plain int, so a value that was
     * never set and an explicit code of 0 both read as 0 and cannot be told apart here.
     */
    public   int status;
    public   int employeeIdentity;
    public   int dutiesType;
    public String issocial ;  //是否缴纳社保
    public String issalary;

    /**
     * This jobTime and the jobTime in EnterpriseEmployeeBaseSalary are separate fields; only this
     * outer one is trimmed by its getter.
     */
    public   String   jobTime;
    public   String  deductionDate;

    public boolean isClick;

    public   int   idType;   //证件类型

    public int accountNature;  //账户性质
    public  String  province;
    public String provinceId;

    public String subsidy;
    public String city;
    public String cityId;
    public String area;
    public String areaId;
    /**
     * Separate from enterpriseEmployeeBaseSalary.trueSalary; nothing here copies one into the
     * other, so the two can hold different values.
     */
    public String truesalary;


    /**
     * The often, contact and plain province/city/area groups each pair a name with an id. Only the
     * name getters of the often and contact groups clear the literal text "null"; every id getter,
     * both detail getters and the plain group return fields as stored.
     */
    public String oftenProvince;
    public String oftenProvinceId;
    public String oftenCity;
    public String oftenCityId;

    public String oftenArea;
    public String oftenAreaId;
    public String oftenDetail;

    public String contactProvince;
    public String contactProvinceId;
    public String contactCity;
    public String contactCityId;
    public String contactArea;
    public String contactAreaId;

    /**
     * isOnterm is a String, while flag-like fields such as isAbroad, isDisability and isLonelyOld
     * are int, so the two kinds are read with different types.
     */
    public String isOnterm;
    public String banknum;


    public String otherCardNum;
    public int isAbroad;

    /**
     * bankCardNum, banknum, otherCardNum and the nested bankNum are separate fields; no accessor
     * here reads one in place of another.
     */
    public String bankCardNum;



    public String contactDetail;
    public   String   hujiDetail;

    public String bank;
    public String bankProvince;
    public String bankProvinceId;

    public int isLonelyOld;
    public int isDisability;
    public String disabilityNum;
    public  String  degreeImg;
    public  String    diplomaImg;
    public   int   otherCardType;
    public  String  adjustsalary;
    public  String  bonuses;
    public  String  compensation;
    public  String  address;
    public String postName;
    /**
     * salary is returned as stored, while postSalary is read through getPostSalary, which parses
     * it with BigDecimal, so postSalary must hold plain decimal text or be empty.
     */
    public String  salary;
    public  String  postSalary;

    public    String bornNation             ;  //出生地（户籍）
    public  String  censusProvince        ;//户籍所在省
    public   String  censusCity            ; //户籍所在市
    public   String  censusCounty        ; //户籍所在县
    /**
     * Read through getNationality, which shifts the code down by one, or through getNationalityf,
     * which does not; with this default "0" both return "0".
     */
    public  String  nationality = "0";


    public String jinjiLianxiren;       //紧急联系人
    public String  jinjiLianxidianhua;  //紧急联系人联系电话
   public    String salaryType;
    public String dimissionTime;

    public String  sssy;

    public String  employeeId;
    public String   enterpriseEmployeesSocial;

   /**
    * Only getSubsidyList guarantees a non-null list; a direct read of this field before that
    * getter runs can still give null.
    */
   public List<QuerySubsidy_.SubsidyCompany> subsidyList;
   public List<UserAuthorization> userAuthorizationList; //权限列表

    public  int  isDeductionCost;// 是否扣除代缴费用



    public  int  isMartyrFamily;// 是否烈属家庭
    public  String  martyrFamilyNum;

    public String  investMoney;
    public String  investproportion;

    public   int   education;
    public   int   ruzhiqingxing;
    /**
     * Holds the raw code, and reading the field itself is the way to get that code back, since
     * getContractType returns the AccountDict name instead.
     */
    public   String   contractType;
    public   String   contractTerm;
    public   String   insuranceType;
    public   String   gender;
    public   String   birth;
    /**
     * An int here, but EnterpriseEmployeeBaseSalary keeps its identity as String, so copying
     * between them needs a conversion.
     */
    public   int   identity;
    public   int   registered;
    public   int   isSendPtsserver;

    /**
     * String copies of department values. EnterpriseDepartment keeps departmentId and
     * departmentFuncitonType as int, and nothing here keeps the two in step, so code moving values
     * between them must convert the type.
     */
    public   String   departmentFuncitonType;
    public   String   departmentId;
    public   String   departmentName;



    public    String            relation  ;      //政治面貌
    public    String            school      ;     //毕业院校

    public    String            idcardImgFront      ; //身份证正反面
    public    String            idcardImgReverse  ;

    /**
     * Filled on demand by getEnterpriseEmployeeBaseSalary; a direct read may still be null.
     */
    public EnterpriseEmployeeBaseSalary enterpriseEmployeeBaseSalary;

    /**
     * Paired with setClick, so JavaBean-style tools see a boolean property named click backed by
     * the isClick field.
     */
    public boolean isClick() {
        return isClick;
    }

    /**
     * Creates and stores an empty EnterpriseDepartment when the field is null, so it never returns
     * null and later direct reads of the field see the same object. Because the call itself
     * creates the object, code that only needs to know whether a department was set should test
     * the field instead.
     */
    public EnterpriseDepartment getEnterpriseDepartment() {
        if (enterpriseDepartment==null){
            enterpriseDepartment=new EnterpriseDepartment();
        }
        return enterpriseDepartment;
    }

    /**
     * Accepts null, and the next getEnterpriseDepartment call then puts a new empty instance in
     * its place.
     */
    public void setEnterpriseDepartment(EnterpriseDepartment enterpriseDepartment) {
        this.enterpriseDepartment = enterpriseDepartment;
    }

    /**
     * Declared after its accessors, which Java allows; being public, it can also be assigned
     * directly without going through the setter.
     */
    public EnterpriseDepartment enterpriseDepartment;


    public void setClick(boolean click) {
        isClick = click;
    }




    public  String  isAdmin;




    /**
     * Six string fields with one getter and one setter each and no logic; all start null.
     * Instances are collected in userAuthorizationList, whose getter may return null.
     */
    public   static    class    UserAuthorization{
         public  String  id;
         public  String enterpriseId;
         public  String      employeeId;
         public  String      userId;
         public  String      userApi;
         public  String      userAuthority;

        public String getId() {
            return id;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserApi() {
            return userApi;
        }

        public String getUserAuthority() {
            return userAuthority;
        }

          public void setId(String id) {
            this.id = id;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserApi(String userApi) {
            this.userApi = userApi;
        }

        public void setUserAuthority(String userAuthority) {
            this.userAuthority = userAuthority;
        }
    }

    /**
     * Plain holder with no logic in its accessors. departmentId, rdDirection and
     * departmentFuncitonType are int here and default to 0, while the outer class stores
     * departmentId and departmentFuncitonType as String.
     */
    public  static class  EnterpriseDepartment{
        public String  id;
        public String enterpriseId;
        public int     departmentId;
        public int      rdDirection;
        public String      departmentName;
        public int     departmentFuncitonType;
        public String      creatTime;
        public String      updateTime;

        public String getId() {
            return id;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public int getRdDirection() {
            return rdDirection;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public int getDepartmentFuncitonType() {
            return departmentFuncitonType;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public void setRdDirection(int rdDirection) {
            this.rdDirection = rdDirection;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDepartmentFuncitonType(int departmentFuncitonType) {
            this.departmentFuncitonType = departmentFuncitonType;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }


    /**
     * Plain holder whose accessors do no conversion: its contractType is returned as stored, not
     * mapped by AccountDict as on the outer class, and every field here is a String. Reached
     * through getEnterpriseEmployeeBaseSalary, which creates an empty instance when none is set.
     */
    public  static class  EnterpriseEmployeeBaseSalary{
       public String  employeeId;
        public String     identity;
        public String      trueSalary;
        public  String     userId;
        public  String  enterpriseId;
        public  String     province;
        public  String   provinceId;
        public  String  city;
        public   String  cityId;
        public  String  area;
        public String     areaId;
        public String bank;
        public  String openBank;
        public  String  bankNum;
        public  String   stakeIn;
        public   String   contractType;
        public  String  position;
        public  String deductionTryHouse;
        public  String   deductionHouse ;
        public  String   deductionChild ;
        public  String   deductionTeach ;
        public  String   deductionHos ;
        public  String   deductionOld ;
        public   String  otherSubsidy;
        public  String  deSalary;
        public  String  idNum;
        public  String jobTime;

        public String getAreaId() {
            return areaId;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getIdentity() {
            return identity;
        }

        public String getTrueSalary() {
            return trueSalary;
        }

        public String getUserId() {
            return userId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getArea() {
            return area;
        }

        public String getBank() {
            return bank;
        }

        public String getOpenBank() {
            return openBank;
        }

        public String getBankNum() {
            return bankNum;
        }

        public String getStakeIn() {
            return stakeIn;
        }

        public String getContractType() {
            return contractType;
        }

        public String getPosition() {
            return position;
        }

        public String getDeductionTryHouse() {
            return deductionTryHouse;
        }

        public String getDeductionHouse() {
            return deductionHouse;
        }

        public String getDeductionChild() {
            return deductionChild;
        }

        public String getDeductionTeach() {
            return deductionTeach;
        }

        public String getDeductionHos() {
            return deductionHos;
        }

        public String getDeductionOld() {
            return deductionOld;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public String getDeSalary() {
            return deSalary;
        }

        public String getIdNum() {
            return idNum;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setTrueSalary(String trueSalary) {
            this.trueSalary = trueSalary;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public void setStakeIn(String stakeIn) {
            this.stakeIn = stakeIn;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setDeductionTryHouse(String deductionTryHouse) {
            this.deductionTryHouse = deductionTryHouse;
        }

        public void setDeductionHouse(String deductionHouse) {
            this.deductionHouse = deductionHouse;
        }

        public void setDeductionChild(String deductionChild) {
            this.deductionChild = deductionChild;
        }

        public void setDeductionTeach(String deductionTeach) {
            this.deductionTeach = deductionTeach;
        }

        public void setDeductionHos(String deductionHos) {
            this.deductionHos = deductionHos;
        }

        public void setDeductionOld(String deductionOld) {
            this.deductionOld = deductionOld;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        public void setDeSalary(String deSalary) {
            this.deSalary = deSalary;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }
    }

    /**
     * Its Integer fields are boxed, so each can be null; assigning such a getter result to an int
     * unboxes it and throws NullPointerException when the value is absent. Accessors return fields
     * as stored.
     */
    public   static  class  PtsControInfoDTO{
      public Integer baosongStatus; //报送状态
      public  Integer baosongType; //报送类型
      public   Integer dimissionPtsStatus;//离职报送状态
      public  String ptsRzzt; //pts 入职状态
      public   String ptsSbyy;   //ptsSbyy pts报送原因
      public  String ptsSbzt; //pts 报送状态
      public  String ptsYhkzhzt;
      public  String skssq; // skssq  所属月份
      public   Integer zuofeiStatus;//作废状态

        public Integer getBaosongStatus() {
            return baosongStatus;
        }

        public Integer getBaosongType() {
            return baosongType;
        }

        public Integer getDimissionPtsStatus() {
            return dimissionPtsStatus;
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

        public String getSkssq() {
            return skssq;
        }

        public Integer getZuofeiStatus() {
            return zuofeiStatus;
        }



        public void setBaosongStatus(Integer baosongStatus) {
            this.baosongStatus = baosongStatus;
        }

        public void setBaosongType(Integer baosongType) {
            this.baosongType = baosongType;
        }

        public void setDimissionPtsStatus(Integer dimissionPtsStatus) {
            this.dimissionPtsStatus = dimissionPtsStatus;
        }

        public void setPtsRzzt(String ptsRzzt) {
            this.ptsRzzt = ptsRzzt;
        }

        public void setPtsSbyy(String ptsSbyy) {
            this.ptsSbyy = ptsSbyy;
        }

        public void setPtsSbzt(String ptsSbzt) {
            this.ptsSbzt = ptsSbzt;
        }

        public void setPtsYhkzhzt(String ptsYhkzhzt) {
            this.ptsYhkzhzt = ptsYhkzhzt;
        }

        public void setSkssq(String skssq) {
            this.skssq = skssq;
        }

        public void setZuofeiStatus(Integer zuofeiStatus) {
            this.zuofeiStatus = zuofeiStatus;
        }
    }


    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getChaoSongPosition() {
        return chaoSongPosition;
    }

    public void setChaoSongPosition(int chaoSongPosition) {
        this.chaoSongPosition = chaoSongPosition;
    }

    public String getIdcardImgFront() {
        return idcardImgFront;
    }

    public String getIdcardImgReverse() {
        return idcardImgReverse;
    }

    public void setIdcardImgFront(String idcardImgFront) {
        this.idcardImgFront = idcardImgFront;
    }

    public void setIdcardImgReverse(String idcardImgReverse) {
        this.idcardImgReverse = idcardImgReverse;
    }

    public String getJinjiLianxiren() {
        return jinjiLianxiren;
    }

    public String getRelation() {
        return relation;
    }

    public String getSchool() {
        return school;
    }

    public void setJinjiLianxiren(String jinjiLianxiren) {
        this.jinjiLianxiren = jinjiLianxiren;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getContractType() {
        // The setter stores the raw numeric code, but this returns the name mapped by AccountDict,
        // so get and set are not symmetric. A null or empty code gives "", and a non-numeric code
        // throws NumberFormatException from parseInt.
        if (TextUtils.isEmpty(this.contractType)) {
            return "";
        }
        return     AccountDict.contractTypeName(Integer.parseInt( this.contractType));
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }


    public int getIsLonelyOld() {
        return isLonelyOld;
    }

    public int getIsDisability() {
        return isDisability;
    }

    public String getDisabilityNum() {
        return disabilityNum;
    }

    public String getDegreeImg() {
        return degreeImg;
    }

    public String getDiplomaImg() {
        return diplomaImg;
    }

    public int getOtherCardType() {
        return otherCardType;
    }

    public String getAdjustsalary() {
        return adjustsalary;
    }

    public String getBonuses() {
        return bonuses;
    }

    public String getCompensation() {
        return compensation;
    }

    public String getAddress() {
        return address;
    }


    public String getPostName() {
        return postName;
    }

    public String getSalary() {
        return salary;
    }

    /**
     * An empty value is first written back as "0", so after this call the field is never null or
     * empty; only that fill is stored, not the normalised text returned below.
     */
    public String getPostSalary() {
        if (TextUtils.isEmpty(postSalary)){
            postSalary="0";
        }
        // stripTrailingZeros drops zeros after the point and toPlainString prints without
        // exponent: "3000.00" gives "3000", "2500.50" gives "2500.5", and "1000", which
        // stripTrailingZeros holds as 1E+3, still prints as "1000". Non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(postSalary).stripTrailingZeros().toPlainString();
    }

    /**
     * Returns the stored code minus one as text, e.g. "3" gives "2", and an empty value is first
     * stored back as "1" so it reads as "0". The setter keeps its input as given, so passing this
     * result back through setBornNation lowers the code by one each round. Non-numeric text throws
     * NumberFormatException from parseInt.
     */
    public String getBornNation() {
        if (TextUtils.isEmpty(bornNation)){
            bornNation="1";
        }
        int  a=Integer.parseInt(bornNation);
        // Codes below 1 are raised to 1 before the decrement, so they read as "0".
        a=a-1 < 0 ?1:a;
        a--;
        return a+"";
    }

    /**
     * Turns null into "" and stores it, so this getter never returns null; any non-empty text,
     * including the word "null", comes back unchanged.
     */
    public String getCensusProvince() {
        if (TextUtils.isEmpty(censusProvince)) {
            censusProvince = "";
        }
        return censusProvince;
    }

    /**
     * Same null-to-empty rule as getCensusProvince.
     */
    public String getCensusCity() {
        if (TextUtils.isEmpty(censusCity)) {
            censusCity = "";
        }
        return censusCity;
    }

    /**
     * Same null-to-empty rule as getCensusProvince.
     */
    public String getCensusCounty() {
        if (TextUtils.isEmpty(censusCounty)) {
            censusCounty = "";
        }
        return censusCounty;
    }

    public void setIsLonelyOld(int isLonelyOld) {
        this.isLonelyOld = isLonelyOld;
    }

    public void setIsDisability(int isDisability) {
        this.isDisability = isDisability;
    }

    public void setDisabilityNum(String disabilityNum) {
        this.disabilityNum = disabilityNum;
    }

    public void setDegreeImg(String degreeImg) {
        this.degreeImg = degreeImg;
    }

    public void setDiplomaImg(String diplomaImg) {
        this.diplomaImg = diplomaImg;
    }

    public void setOtherCardType(int otherCardType) {
        this.otherCardType = otherCardType;
    }

    public void setAdjustsalary(String adjustsalary) {
        this.adjustsalary = adjustsalary;
    }

    public void setBonuses(String bonuses) {
        this.bonuses = bonuses;
    }

    public void setCompensation(String compensation) {
        this.compensation = compensation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    /**
     * Stores the text as given; getPostSalary later rewrites only an empty value, to "0".
     */
    public void setPostSalary(String postSalary) {
        this.postSalary = postSalary;
    }

    /**
     * Takes the code in its stored form; getBornNation returns it shifted down by one.
     */
    public void setBornNation(String bornNation) {
        this.bornNation = bornNation;
    }

    public void setCensusProvince(String censusProvince) {
        this.censusProvince = censusProvince;
    }

    public void setCensusCity(String censusCity) {
        this.censusCity = censusCity;
    }

    public void setCensusCounty(String censusCounty) {
        this.censusCounty = censusCounty;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankProvinceId() {
        return bankProvinceId;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public void setBankProvinceId(String bankProvinceId) {
        this.bankProvinceId = bankProvinceId;
    }


    public String getBanknum() {
        return banknum;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }

    public String getDimissionTime() {
        return dimissionTime;
    }

    public void setDimissionTime(String dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    /**
     * An empty value is stored back as "0" and returned; any other text is returned as is, with no
     * numeric check.
     */
    public String getSssy() {
        if (TextUtils.isEmpty(sssy)){
            sssy="0";
        }
        return sssy;
    }

    public void setSssy(String sssy) {
        this.sssy = sssy;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getJinjiLianxidianhua() {
        return jinjiLianxidianhua;
    }

    public void setJinjiLianxidianhua(String jinjiLianxidianhua) {
        this.jinjiLianxidianhua = jinjiLianxidianhua;
    }

    public String getInvestMoney() {
        return investMoney;
    }

    public String getInvestproportion() {
        return investproportion;
    }

    public void setInvestMoney(String investMoney) {
        this.investMoney = investMoney;
    }

    public void setInvestproportion(String investproportion) {
        this.investproportion = investproportion;
    }

    public int getIsAbroad() {
        return isAbroad;
    }

    public String getOtherCardNum() {
        return otherCardNum;
    }

    public void setIsAbroad(int isAbroad) {
        this.isAbroad = isAbroad;
    }

    public void setOtherCardNum(String otherCardNum) {
        this.otherCardNum = otherCardNum;
    }

    public int getEmployeeIdentity() {
        return employeeIdentity;
    }

    public void setEmployeeIdentity(int employeeIdentity) {
        this.employeeIdentity = employeeIdentity;
    }

    /**
     * Returns the outer int code; getEnterpriseEmployeeBaseSalary().getIdentity() is a separate
     * String.
     */
    public int getIdentity() {
        return identity;
    }

    public int getAccountNature() {
        return accountNature;
    }

    public String getIsOnterm() {
        return isOnterm;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setAccountNature(int accountNature) {
        this.accountNature = accountNature;
    }

    public void setIsOnterm(String isOnterm) {
        this.isOnterm = isOnterm;
    }

    /**
     * Only the exact text "null" is cleared to "" and written back. A real null fails the isEmpty
     * guard, skips the check and is returned as null, so callers still have to handle null.
     */
    public String getOftenProvince() {
        if (!TextUtils.isEmpty(oftenProvince)){
            if (oftenProvince.equals("null")){
                oftenProvince="";
            }
        }
        return oftenProvince;
    }

    public String getOftenProvinceId() {
        return oftenProvinceId;
    }

    /**
     * Same rule as getOftenProvince: exact "null" becomes "", and a real null stays null.
     */
    public String getOftenCity() {
        if (!TextUtils.isEmpty(oftenCity)){
            if (oftenCity.equals("null")){
                oftenCity="";
            }
        }
        return oftenCity;
    }

    public String getOftenCityId() {
        return oftenCityId;
    }

    /**
     * Same rule as getOftenProvince: exact "null" becomes "", and a real null stays null.
     */
    public String getOftenArea() {
        if (!TextUtils.isEmpty(oftenArea)){
            if (oftenArea.equals("null")){
                oftenArea="";
            }
        }
        return oftenArea;
    }

    public String getOftenAreaId() {
        return oftenAreaId;
    }
    public void setOftenProvince(String oftenProvince) {
        this.oftenProvince = oftenProvince;
    }

    public void setOftenProvinceId(String oftenProvinceId) {
        this.oftenProvinceId = oftenProvinceId;
    }

    public void setOftenCity(String oftenCity) {
        this.oftenCity = oftenCity;
    }

    public void setOftenCityId(String oftenCityId) {
        this.oftenCityId = oftenCityId;
    }

    public void setOftenArea(String oftenArea) {
        this.oftenArea = oftenArea;
    }

    public void setOftenAreaId(String oftenAreaId) {
        this.oftenAreaId = oftenAreaId;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getEnterpriseEmployeesSocial() {
        return enterpriseEmployeesSocial;
    }

    public void setEnterpriseEmployeesSocial(String enterpriseEmployeesSocial) {
        this.enterpriseEmployeesSocial = enterpriseEmployeesSocial;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getDeductionDate() {
        return deductionDate;
    }

    public void setDeductionDate(String deductionDate) {
        this.deductionDate = deductionDate;
    }

    public String getTruesalary() {
        return truesalary;
    }

    public void setTruesalary(String truesalary) {
        this.truesalary = truesalary;
    }

    public String getSalaryType() {
        return salaryType;
    }
    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * subsidy is a single string, separate from subsidyList; neither accessor touches the other.
     */
    public String getSubsidy() {
        return subsidy;
    }

   public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Same shift as getBornNation: the field default "0" reads as "0", while "2" gives "1". An empty
     * value is stored back as "1" and reads as "0". Non-numeric text throws NumberFormatException.
     */
    public String getNationality(){
        if (TextUtils.isEmpty(nationality)){
            nationality="1";
        }
        int  a=Integer.parseInt(nationality);
         a=a-1 < 0 ?1:a;
         a--;
           return a+"";
    }
    /**
     * Returns the stored code without getNationality's shift, e.g. "2" here against "1" there, and
     * does no parseInt, so non-numeric text comes back instead of throwing.
     */
    public String getNationalityf(){
        if (TextUtils.isEmpty(nationality)){
            nationality="1";
        }

        return nationality;
    }

    /**
     * Stores the unshifted code; getNationalityf reads back the same text, getNationality the
     * shifted one.
     */
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }
    public String getAccoumulationFundAddmonth() {
        return accoumulationFundAddmonth;
    }

    public void setAccoumulationFundAddmonth(String accoumulationFundAddmonth) {
        this.accoumulationFundAddmonth = accoumulationFundAddmonth;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    /**
     * Returns the name field unchanged; use it wherever the complete stored name is needed,
     * because getName first passes the value through TextViewUtils.maskLastTwo.
     */
    public String getFullName() {
        return name;
    }
    /**
     * The result is whatever maskLastTwo makes of the field, so it may differ from the stored
     * name; passing it to setName would replace the stored name with that output.
     */
    public String getName(){
       return TextViewUtils.maskLastTwo(name);
    }
    public String getHujiDetail() {
        return hujiDetail;
    }

    public void setHujiDetail(String hujiDetail) {
            this.hujiDetail = hujiDetail;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getSocialInsuranceAddmonth() {
        return socialInsuranceAddmonth;
    }

    public void setSocialInsuranceAddmonth(String socialInsuranceAddmonth) {
        this.socialInsuranceAddmonth = socialInsuranceAddmonth;
    }


    public int getDutiesType() {
        return dutiesType;
    }

    public void setDutiesType(int dutiesType) {
        this.dutiesType = dutiesType;
    }

    /**
     * Same exact-"null" rule as getOftenProvince; a real null is returned as null.
     */
    public String getContactArea() {
        if (!TextUtils.isEmpty(contactArea)){
            if (contactArea.equals("null")){
                contactArea="";
            }
        }
        return contactArea;
    }

    public String getContactAreaId() {
        return contactAreaId;
    }

    /**
     * Sets the contact area only; the plain area field is set by setArea.
     */
    public void setContactArea(String area) {
        this.contactArea = area;
    }

    public void setContactAreaId(String areaId) {
        this.contactAreaId = areaId;
    }

    /**
     * Uses contains rather than equals, so any text with "null" anywhere inside it, not only the
     * exact word, is cleared to "" and stored; a real null is returned as null.
     */
    public String getContactProvince() {

        if (!TextUtils.isEmpty(contactProvince)){
            if (contactProvince.contains("null")){
                contactProvince="";
            }
        }
        return contactProvince;
    }

    public String getContactProvinceId() {
        return contactProvinceId;
    }

    /**
     * Stores any text; a value containing "null" is cleared only when getContactProvince is
     * called.
     */
    public void setContactProvince(String province) {

        this.contactProvince = province;
    }

    public void setContactProvinceId(String provinceId) {
        this.contactProvinceId = provinceId;
    }

    /**
     * Exact-match rule, as in getOftenProvince.
     */
    public String getContactCity() {
        if (!TextUtils.isEmpty(contactCity)){
            if (contactCity.equals("null")){
                contactCity="";
            }
        }
        return contactCity;
    }

    public String getContactCityId() {
        return contactCityId;
    }

    public void setContactCity(String city) {
        this.contactCity = city;
    }

    public void setContactCityId(String cityId) {
        this.contactCityId = cityId;
    }

    public String getContactDetail() {
        return contactDetail;
    }

    public void setContactDetail(String contactDetail) {
        this.contactDetail = contactDetail;
    }

    public String getOftenDetail() {
        return oftenDetail;
    }

    public void setOftenDetail(String oftenDetail) {
        this.oftenDetail = oftenDetail;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIssocial() {
        return issocial;
    }

    public void setIssocial(String issocial) {
        this.issocial = issocial;
    }

    public String getIssalary() {
        return issalary;
    }

    public void setIssalary(String issalary) {
        this.issalary = issalary;
    }

    /**
     * Keeps only the text before the first space and writes it back, so "abc def" becomes "abc" on
     * the first call and stays so. Text without a space comes back whole, and null or "" skip the
     * split and are returned as they are.
     */
    public String getJobTime() {
        if (!TextUtils.isEmpty(jobTime))
        jobTime=jobTime.split(" ")[0];
        return jobTime;
    }

    /**
     * Stores the full text; the cut at the first space happens only when getJobTime is called.
     */
    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * An empty value is stored back as "0"; other text is returned unchanged, with no check that
     * it is a known code.
     */
    public String getGender() {
        if (TextUtils.isEmpty(gender)){
            gender="0";
        }
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getEducation() {

        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }


    public int getIsMartyrFamily() {
        return isMartyrFamily;
    }

    public void setIsMartyrFamily(int isMartyrFamily) {
        this.isMartyrFamily = isMartyrFamily;
    }

    public String getMartyrFamilyNum() {
        return martyrFamilyNum;
    }

    public void setMartyrFamilyNum(String martyrFamilyNum) {
        this.martyrFamilyNum = martyrFamilyNum;
    }

    public int getIsDeductionCost() {
        return isDeductionCost;
    }

    public void setIsDeductionCost(int isDeductionCost) {
        this.isDeductionCost = isDeductionCost;
    }

    /**
     * Non-empty text other than "0" comes back with 年 appended, e.g. "3" gives "3年", while the
     * field keeps "3", so repeated calls never stack the suffix. "0", "" or null instead set the
     * field to "" and return it, so after one call the original "0" is gone for direct readers of
     * the field too.
     */
    public String getContractTerm() {
        if (!TextUtils.isEmpty(contractTerm)) {
            if (!contractTerm.equals("0")) {
                return contractTerm + "年";
            } else {
                contractTerm = "";
                return contractTerm;
            }
        }else {
            contractTerm="";
            return contractTerm;
        }

    }

    /**
     * Stores the raw term and the getter adds 年 on read, so a value already ending in 年 would come
     * back with it twice, e.g. "3年" gives "3年年".
     */
    public void setContractTerm(String contractTerm) {
        this.contractTerm = contractTerm;
    }

        /**
         * May return null: no empty list is created here, unlike getSubsidyList.
         */
        public List<UserAuthorization> getUserAuthorizationList() {
            return userAuthorizationList;
        }

        public void setUserAuthorizationList(List<UserAuthorization> userAuthorizationList) {
            this.userAuthorizationList = userAuthorizationList;
        }

    /**
     * Returns the field as it is, which may be null.
     */
    public List<PtsControInfoDTO> getPtsControInfo() {
        return ptsControInfo;
    }
    public void setPtsControInfo(List<PtsControInfoDTO> ptsControInfo) {
        this.ptsControInfo = ptsControInfo;
    }
    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }



    public int getRuzhiqingxing() {
        return ruzhiqingxing;
    }

    public void setRuzhiqingxing(int ruzhiqingxing) {
        this.ruzhiqingxing = ruzhiqingxing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getFirstEntryTime() {
        return firstEntryTime;
    }

    public void setFirstEntryTime(String firstEntryTime) {
        this.firstEntryTime = firstEntryTime;
    }

    public String getEstimateLeaveTime() {
        return estimateLeaveTime;
    }

    public void setEstimateLeaveTime(String estimateLeaveTime) {
        this.estimateLeaveTime = estimateLeaveTime;
    }

    public String getOnTrialTermBegin() {
        return onTrialTermBegin;
    }

    public void setOnTrialTermBegin(String onTrialTermBegin) {
        this.onTrialTermBegin = onTrialTermBegin;
    }

    public String getOnTrialTermEnd() {
        return onTrialTermEnd;
    }

    public void setOnTrialTermEnd(String onTrialTermEnd) {
        this.onTrialTermEnd = onTrialTermEnd;
    }

    /**
     * Parses the field with BigDecimal, drops trailing zeros, prints it without exponent and
     * stores that text back, e.g. "80.00" becomes "80" and "100" stays "100". A null value makes
     * the BigDecimal constructor throw NullPointerException, and empty or non-numeric text throws
     * NumberFormatException.
     */
    public String getOnTrialTermSalaryScale() {
        onTrialTermSalaryScale = new BigDecimal(onTrialTermSalaryScale).stripTrailingZeros().toPlainString();
        return onTrialTermSalaryScale;
    }

    /**
     * Stores the text as given; its form may change on the next getOnTrialTermSalaryScale call,
     * which writes the normalised value back.
     */
    public void setOnTrialTermSalaryScale(String onTrialTermSalaryScale) {
        this.onTrialTermSalaryScale = onTrialTermSalaryScale;
    }

    public String getKpi() {
        return kpi;
    }

    public void setKpi(String kpi) {
        this.kpi = kpi;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getHeadOne() {
        return headOne;
    }

    public void setHeadOne(String headOne) {
        this.headOne = headOne;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getChinaName() {
        return chinaName;
    }

    public void setChinaName(String chinaName) {
        this.chinaName = chinaName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public int getIsSendPtsserver() {
        return isSendPtsserver;
    }

    /**
     * Returns this class's String copy, not the int held by getEnterpriseDepartment(); calling
     * that getter instead would also create an empty department if none was set.
     */
    public String getDepartmentFuncitonType() {
        return departmentFuncitonType;
    }

    public void setDepartmentFuncitonType(String departmentFuncitonType) {
        this.departmentFuncitonType = departmentFuncitonType;
    }

    /**
     * String copy, independent of getEnterpriseDepartment().departmentId, which is an int and
     * reads 0 when unset.
     */
    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Same lazy creation as getEnterpriseDepartment: when the field is null a new empty
     * EnterpriseEmployeeBaseSalary is made and stored, so this call can change the object it
     * reads.
     */
    public EnterpriseEmployeeBaseSalary getEnterpriseEmployeeBaseSalary() {
        if (enterpriseEmployeeBaseSalary==null){
            enterpriseEmployeeBaseSalary=new EnterpriseEmployeeBaseSalary();
        }
        return enterpriseEmployeeBaseSalary;
    }

    /**
     * Null is accepted, and the next getEnterpriseEmployeeBaseSalary call puts a new empty
     * instance in its place.
     */
    public void setEnterpriseEmployeeBaseSalary(EnterpriseEmployeeBaseSalary enterpriseEmployeeBaseSalary) {
        this.enterpriseEmployeeBaseSalary = enterpriseEmployeeBaseSalary;
    }

    /**
     * Creates and stores an ArrayList when the field is null, so items added to the returned list
     * stay on this object; a list given to setSubsidyList is returned as that same list.
     */
    public List<QuerySubsidy_.SubsidyCompany> getSubsidyList() {
        if (subsidyList==null){
            subsidyList=new ArrayList<>();
        }
        return subsidyList;
    }

    /**
     * Null is accepted; the next getSubsidyList call then replaces it with a new empty list.
     */
    public void setSubsidyList(List<QuerySubsidy_.SubsidyCompany> subsidyList) {
        this.subsidyList = subsidyList;
    }

}
