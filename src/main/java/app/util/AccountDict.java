/*
 * Converts the app's numeric and string codes into Chinese display labels and back, mostly through
 * static switch or equality tables that return "", null or -1 for unknown input. A single instance
 * from getInstance holds label arrays and lazily built lists for pickers; some lists are built
 * once and then reused, and one is rebuilt on every call. Public static flags, permission codes
 * and selector values are plain mutable fields that other code sets and reads, with no locking
 * here. invokeGetter finds a bean's getter by name through reflection, and the two group methods
 * use it to bucket lists by any string property. The tax helpers walk a TaxItem_ tree, and
 * taxTitleFromCode builds that tree by parsing an asset JSON file with Gson.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlowListBean;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.tool.bean.SubmitResultBean;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static lookup dictionary for accounting-domain labels: mappings between
 * numeric codes and their human-visible names, plus a small amount of
 * utility logic for grouping lists by a bean property via reflection.
 */
public class AccountDict {

    // -------------------------------------------------------------------
    // Numeric type / code constants.
    // -------------------------------------------------------------------

    public static final int ASSET_TYPE = 10;
    /**
     * ASSET_CODE is 11, the same value as PROFIT_TYPE and CASH_CODE, so a comparison against one
     * of these constants also matches the others; the context of the comparison decides the
     * meaning.
     */
    public static final int ASSET_CODE = 11;
    /**
     * accountPrefix appends the enterprise id to this tag for code 10, and does the same with the
     * profit, cash and KEMU tags for codes 20, 30 and 40.
     */
    public static final String ASSET_TAG = "zichan";

    /**
     * The profit pair reverses the asset pair: type 11 with code 10 here, against type 10 with
     * code 11 for assets.
     */
    public static final int PROFIT_TYPE = 11;
    public static final int PROFIT_CODE = 10;
    public static final String PROFIT_TAG = "lirun";

    public static final int CASH_CODE = 11;
    public static final String CASH_TAG = "xianjin";
    public static final int CASH_NONE = 0;

    public static final int KEMU_TYPE = 1;
    public static final int KEMU_CODE = 12;
    public static final String KEMU_TAG = "kemuyue";

    public static final int WLMX_TYPE = 2;
    public static final int WLMX_CODE = 1;
    public static final String WLMX_TAG = "wlmx";

    public static final int PIAOJU_TYPE = 3;
    public static final int PIAOJU_CODE = 2;
    public static final String PIAOJU_TAG = "piaoju";

    public static final int APPLY_TYPE = 4;
    public static final int APPLY_CODE = 3;
    public static final String APPLY_TAG = "apply";

    /**
     * PAY_TYPE and JIZHANG_TYPE are both 5, so a type value of 5 alone does not tell them apart.
     */
    public static final int PAY_TYPE = 5;
    public static final int PAY_CODE = 4;
    public static final String PAY_TAG = "pay";

    public static final int ITEM_CODE_ONE = 1;
    public static final int ITEM_CODE_FIVE = 5;
    public static final int ITEM_CODE_TWO = 2;

    /**
     * ITEM_CODE_TWO_B has the same value as ITEM_CODE_TWO; several groups below repeat values
     * under suffixed names in the same way.
     */
    public static final int ITEM_CODE_TWO_B = 2;
    public static final int ITEM_CODE_SIX = 6;
    public static final int ITEM_CODE_THREE = 3;

    public static final int JIZHANG_TYPE = 5;
    public static final String JIZHANG_TAG = "jizhang";
    public static final int JIZHANG_CODE = 7;

    public static final int SALARY_TYPE = 7;
    public static final int SALARY_CODE = 8;
    public static final String SALARY_APPLY_TAG = "salary_apply";

    public static final int PIAOJU_LC_CODE = 10;
    public static final String PIAOJU_LC_TAG = "piaoju_lc";

    /**
     * Filled lazily by getInstance; because the field is public and non-final, any code can also
     * read or reassign it directly.
     */
    public static AccountDict instance;

    /**
     * String and int forms of the same codes sit side by side (for example CODE_TWENTY and
     * CODE_TWENTY_STR) so callers can compare either representation without parsing.
     */
    public static final String CODE_TEN = "10";
    public static final int CODE_TWENTY = 20;
    public static final String CODE_TWENTY_STR = "20";
    public static final int CODE_THIRTY = 30;
    public static final String CODE_THIRTY_STR = "30";
    public static final int CODE_FORTY = 40;
    public static final String CODE_FORTY_STR = "40";
    public static final int CODE_FIFTY_NINE = 59;
    public static final String CODE_100_STR = "100";
    public static final int CODE_ONE = 1;
    public static final String CODE_200_STR = "200";
    public static final int CODE_ZERO = 0;

    /**
     * Fixed user-facing messages; their text must stay exactly as written wherever it is compared
     * or shown.
     */
    public static final String SAVE_OK_MSG = "保存成功";
    public static final String MODIFY_OK_MSG = "修改成功";

    /**
     * The three VIEW groups each cover the values 0 to 2 under different suffixes.
     */
    public static final int VIEW_ONE = 1;
    public static final int VIEW_ZERO = 0;
    public static final int VIEW_TWO = 2;

    public static final int VIEW_ZERO_B = 0;
    public static final int VIEW_ONE_B = 1;
    public static final int VIEW_TWO_B = 2;

    public static final int VIEW_ZERO_C = 0;
    public static final int VIEW_ONE_C = 1;
    public static final int VIEW_TWO_C = 2;

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;

    public static final int STATE_ONE_B = 1;
    public static final int STATE_TEN = 10;
    public static final int STATE_ELEVEN = 11;
    public static final int STATE_TWELVE = 12;
    public static final int STATE_THIRTEEN = 13;
    public static final int STATE_FOURTEEN = 14;

    public static final int STATE_TEN_B = 10;
    public static final int STATE_TEN_C = 10;
    public static final int STATE_NINETY_NINE = 99;

    public static final int CODE_TEN_B = 10;
    public static final int CODE_ELEVEN = 11;
    public static final int CODE_TEN_C = 10;
    public static final int CODE_TWENTY_B = 20;
    public static final int CODE_TWENTY_ONE = 21;
    public static final int CODE_THIRTY_B = 30;
    public static final int CODE_FORTY_B = 40;
    public static final int CODE_FORTY_ONE = 41;
    public static final int CODE_TWO_HUNDRED = 200;
    public static final String CODE_TEN_STR_B = "10";
    public static final String CODE_ELEVEN_STR = "11";

    public static final String REFRESH_TAG = "refresh_tag";

    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_SIX = 6;

    /**
     * Mutable static with the default 0; nothing in this class reads or writes it.
     */
    public static int currentCode;

    public static final int MARK_ONE = 1;
    public static final int MARK_SEVEN = 7;

    /**
     * These action strings must match exactly between the sender and any receiver that filters on
     * them.
     */
    public static final String MESSAGE_TABLE = "message_table";
    public static final String ACTION_REFRESH_MAIN_UI = "refresh_main_ui.action";
    public static final String ACTION_REFRESH_SBGJJ_UI = "refresh_sbgjj_ui.action";
    public static final String CODE_SENT_MSG = "验证码已发送";

    public static final int ORDER_TWO = 2;
    public static final int ORDER_ONE = 1;
    /**
     * ORDER_NONE uses -1 as a "no order" sentinel alongside the positive order values.
     */
    public static final int ORDER_NONE = -1;
    public static final int ORDER_ONE_B = 1;

    public static final int ACCOUNT_ELEVEN = 11;
    public static final int ACCOUNT_TEN = 10;
    public static final int ACCOUNT_TWELVE = 12;
    public static final int ACCOUNT_THIRTEEN = 13;
    public static final int ACCOUNT_FOURTEEN = 14;

    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    public static final int STEP_SIX = 6;
    public static final String STEP_ONE_STR = "1";
    public static final String STEP_TWO_STR = "2";
    public static final int STEP_TWO_B = 2;
    public static final int STEP_ONE_B = 1;
    public static final int STEP_TEN = 10;

    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    public static final int STATUS_FOUR = 4;
    public static final int STATUS_FIVE = 5;
    public static final int STATUS_SIX = 6;
    public static final int STATUS_SEVEN = 7;
    public static final int STATUS_EIGHT = 8;
    public static final int STATUS_NINE = 9;

    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;

    /**
     * Holds the values 0, 1 and 2 once each, in the order 2, 0, 1.
     */
    public static final int[] ORDER_ARRAY = new int[]{
            2, 0, 1
    };

    /**
     * Unlike the constants above, this and the FLAG values are non-final and can be changed at
     * runtime.
     */
    public static String NOT_SUBSCRIBED_MSG = "您还没开通此服务";
    public static int FLAG_ONE = 1;
    public static int FLAG_TWO = 2;

    /**
     * Tag passed to Log.d by taxCodeByContent and taxTitleFromCode.
     */
    public static String LOG_TAG = "jyl_DataTagUtils_";

    // -------------------------------------------------------------------
    // Labeled collections.
    // -------------------------------------------------------------------

    public static String[] EDUCATION_NAMES = {
            "", "高中", "专科", "本科", "硕士", "博士及以上"
    };

    // Company-scale labels.
    public static String[] ENTERPRISE_SCALE_NAMES = {
            "小规模公司", "一般纳税人公司"
    };
    /**
     * Matches ENTERPRISE_SCALE_NAMES index for index; smallScaleLabel reads it at code - 1, so
     * code 1 gives "小规" and code 2 gives "一般".
     */
    public static String[] SCALE_SHORT_NAMES = {
            "小规", "一般"
    };

    /**
     * indexInAccountingStandards turns a position here into a 1-based code (the first entry is 1);
     * accountingStandardName uses its own table rather than this array.
     */
    public static String[] ACCOUNTING_STANDARD_NAMES = {
            "小企业会计准则",
            "企业会计准则",
            "民间非营利组织会计制度",
            "农业会计制度",
            "合伙企业会计制度"
    };

    /**
     * indexInBankNames and bankNameByCode link this array to codes 10 to 14: "微信" at index 2
     * becomes code 12, and "12" maps back to "微信".
     */
    public static String[] BANK_NAMES = {
            "银行存款", "库存现金", "微信", "支付宝", "个人银行卡"
    };

    /**
     * The codes are not in ascending order, so anything that indexes this array depends on the
     * order shown.
     */
    public static int[] TAX_CODES = {
            14, 12, 13
    };

    /**
     * The SELECT values are non-final statics and can be reassigned at runtime.
     */
    public static int SELECT_TEN = 10;
    public static int SELECT_ELEVEN = 11;
    public static int SELECT_TWELVE = 12;
    public static int SELECT_THIRTEEN = 13;
    public static int SELECT_FOURTEEN = 14;
    public static int SELECT_THREE = 3;
    public static int SELECT_FOUR = 4;
    public static int SELECT_SIX = 6;

    /**
     * 当前用户的权限标记，由服务端 userAuthorizationList 设置：
     * U2 全部权限(100101)、V2 花名册(100104)、W2 工资(100105)、X2 付款(100109)、Y2 财税(100110)、Z2 考勤(100108)
     */
    public static boolean FLAG_U2 = false;
    public static boolean FLAG_V2 = false;
    public static boolean FLAG_W2 = false;
    public static boolean FLAG_X2 = false;
    public static boolean FLAG_Y2 = false;
    public static boolean FLAG_Z2 = false;

    /**
     * 与上面的标记同时设置：hasRosterRight 同 FLAG_V2，hasRosterViewRight 同 FLAG_U2，
     * hasSalaryRight 与 managerMode 同 FLAG_W2
     */
    public static boolean hasRosterRight = false;
    /**
     * These start false and keep whatever value was last assigned; nothing in this class resets
     * them.
     */
    public static boolean hasRosterViewRight = false;
    public static boolean hasSalaryRight = false;
    public static boolean managerMode = false;

    /**
     * 固定资产类型，顺序同资产页：电子设备、家具设备、运输设备、房屋建筑、机器机械
     */
    public static int ASSET_TYPE_ELECTRONIC = 11;
    public static int ASSET_TYPE_FURNITURE = 12;
    public static int ASSET_TYPE_TRANSPORT = 13;
    public static int ASSET_TYPE_BUILDING = 14;
    public static int ASSET_TYPE_MACHINERY = 15;

    /**
     * 审批结果 approvalResult：3 转审，4 同意，6 驳回
     */
    public static final int APPROVE_TRANSFER = 3;
    public static final int APPROVE_AGREE = 4;
    public static final int REJECTED = 6;

    /**
     * The getters below cache into these fields, but the names do not all match the contents:
     * standardList holds the enterprise scale names and employeeTypeList holds the accounting
     * standard names.
     */
    public List<String> standardList;
    public List<String> employeeTypeList;
    public List<String> categoryList;
    public List<String> taxRateList;
    public List<String> reportPeriodList;
    public List<String> researchCostList;
    public List<String> taxExemptList;
    public List<String> smallEnterpriseList;
    public List<String> payerRoleList;
    public List<String> industryList;
    /**
     * payerRoles replaces this list on every call instead of reusing it.
     */
    public List<String> payRoleList;

    // Labeled collections.
    public String[] categoryNames = new String[]{
            "餐饮服务",
            "邮政、电信、现代、生活服务",
            "高新技术企业",
            "科技型中小企业",
            "其他"
    };

    /**
     * taxRateIndex turns these labels back into numbers by searching for a digit, so "7%" gives 7.
     */
    public String[] taxRateLabels = { "7%", "5%", "1%" };

    /**
     * Index 0 matches code 1 and index 1 matches code 2 in reportPeriodCode and reportPeriodName.
     */
    public String[] reportPeriodNames = {
            "季报", "月报"
    };

    public String[] researchCostNames = {
            "研发费用化", "研发资本化"
    };

    public String[] taxExemptNames = {
            "所得税免征类型", "所得税减征类型", "经营项目减免"
    };

    /**
     * The array order differs from the codes: "劳动合同" is first here but has code 3 in
     * contractTypeCode.
     */
    public String[] contractNames = {
            "劳动合同", "劳务合同", "实习协议"
    };

    // -------------------------------------------------------------------
    // String-length utilities.
    // -------------------------------------------------------------------

    public static String indentForLength(String name) {
        // Each pair of lengths adds four spaces: lengths 3–4 give "", 5–6 give 4 spaces, 7–8 give
        // 8 and 9–10 give 12. For example, a 6-character code gets 4 spaces. Any other length gets
        // "", and a null name throws NullPointerException.
        switch (name.length()) {
            case 3:
            case 4:
                return "";
            case 5:
            case 6:
                return "    ";
            case 7:
            case 8:
                return "        ";
            case 9:
            case 10:
                return "            ";
            default:
                return "";
        }
    }

    /**
     * 科目编码按长度缩进
     */
    public static String codeIndent(String subjectCode) {
        // Delegates straight to indentForLength, so the indent follows the character count of the
        // code.
        return indentForLength(subjectCode);
    }

    /**
     * The four is*Length checks use the same two-length bands as indentForLength; a length outside
     * 3–10 satisfies none of them.
     */
    public static boolean isShortLength(String name) {
        return name.length() == 3 || name.length() == 4;
    }

    public static boolean isMidLength(String name) {
        return name.length() == 5 || name.length() == 6;
    }

    public static boolean isLongLength(String name) {
        return name.length() == 7 || name.length() == 8;
    }

    public static boolean isVeryLongLength(String name) {
        return name.length() == 9 || name.length() == 10;
    }

    /**
     * Returns band numbers 0 to 3, which inside the bands equal the indent width divided by four;
     * -1 marks a length outside 3–10.
     */
    public static int lengthLevelCode(String name) {
        switch (name.length()) {
            case 3:
            case 4:
                return 0;
            case 5:
            case 6:
                return 1;
            case 7:
            case 8:
                return 2;
            case 9:
            case 10:
                return 3;
            default:
                return -1;
        }
    }

    // -------------------------------------------------------------------
    // Dictionary code/name conversions.
    // -------------------------------------------------------------------

    /**
     * Resolve a region code to its human-visible name.
     */
    public static String regionNameByCode(int code) {
        // Integer codes 1 to 4 map to the same labels that regionLevelCode and regionCodeByName
        // return codes for, so a label converted to a code converts back to itself.
        switch (code) {
            case 1: return "本市农村";
            case 2: return "本市城镇";
            case 3: return "外埠农村";
            case 4: return "外埠城镇";
            default: return "";
        }
    }

    /**
     * Two code sets are accepted: "1" to "4", and "10", "11", "20", "21". For example, both "2"
     * and "10" give "本市城镇", and "21" gives "外埠农村". An empty or null code returns "" before the
     * switch, which would otherwise throw on null.
     */
    public static String regionNameFromCode(String code) {
        if (TextUtils.isEmpty(code)) return "";
        switch (code) {
            case "1":
            case "11":
                return "本市农村";
            case "2":
            case "10":
                return "本市城镇";
            case "4":
            case "20":
                return "外埠城镇";
            case "3":
            case "21":
                return "外埠农村";
            default:
                return "";
        }
    }

    /**
     * The checks use contains in a fixed order, so a name holding more than one label gets the
     * first one checked; a null name throws NullPointerException.
     */
    public static int regionLevelCode(String name) {
        if (name.contains("本市农村")) return 1;
        if (name.contains("本市城镇")) return 2;
        if (name.contains("外埠城镇")) return 4;
        if (name.contains("外埠农村")) return 3;
        return -1;
    }

    /**
     * Same checks and results as regionLevelCode.
     */
    public static int regionCodeByName(String name) {
        if (name.contains("本市农村")) return 1;
        if (name.contains("本市城镇")) return 2;
        if (name.contains("外埠城镇")) return 4;
        if (name.contains("外埠农村")) return 3;
        return -1;
    }

    /**
     * Needs an exact label match; it returns -1 for empty or unknown text, and its codes are the
     * reverse of contractNameFromCode.
     */
    public static int contractTypeCode(String content) {
        if (TextUtils.isEmpty(content)) return -1;
        switch (content) {
            case "劳动合同": return 3;
            case "劳务合同": return 2;
            case "实习协议": return 1;
            default: return -1;
        }
    }

    public static String contractNameFromCode(String code) {
        if (TextUtils.isEmpty(code)) return "";
        switch (code) {
            case "1": return "实习协议";
            case "2": return "劳务合同";
            case "3": return "劳动合同";
            default: return "";
        }
    }

    /**
     * "股东" must match exactly, while the other roles only need to appear as substrings. "员工" is
     * checked first, so "普通员工(雇员)" gives 1. The codes 1 to 6 line up with staffIdentityName.
     */
    public static int staffRoleCode(String content) {
        if (TextUtils.isEmpty(content)) return -1;
        if (content.contains("员工")) return 1;
        if (content.equals("股东")) return 2;
        if (content.contains("应届")) return 3;
        if (content.contains("保险营销员") || content.contains("保险经纪人")) return 4;
        if (content.contains("证券经纪人")) return 5;
        if (content.contains("其他")) return 6;
        return -1;
    }

    /**
     * The switch alone decides the label; codes outside 1–5 return "".
     */
    public static String foreignIdNameByCode(int code) {
        List<String> list = new ArrayList<>();
        list.add("外国人永久居留身份证");
        list.add("外国人工作许可证(A类)");
        list.add("外国人工作许可证(B类)");
        list.add("外国人工作许可证(C类)");
        list.add("外国护照");
        switch (code) {
            case 1: return "外国人永久居留身份证";
            case 2: return "外国人工作许可证(A类)";
            case 3: return "外国人工作许可证(B类)";
            case 4: return "外国人工作许可证(C类)";
            case 5: return "外国护照";
            default: return "";
        }
    }

    /**
     * Returns 10 plus the array position, so "银行存款" gives 10 and "个人银行卡" gives 14; the comparison
     * is exact.
     */
    public static int indexInBankNames(String name) {
        for (int i = 0; i < BANK_NAMES.length; i++) {
            if (BANK_NAMES[i].equals(name)) return 10 + i;
        }
        return -1;
    }

    /**
     * Undoes indexInBankNames by subtracting 10: "13" gives index 3, "支付宝". Non-numeric text
     * throws NumberFormatException, and a number outside 10–14 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String bankNameByCode(String code) {
        int index = Integer.parseInt(code) - 10;
        return BANK_NAMES[index];
    }

    /**
     * Gives 1-based positions 1 to 5 on an exact match, or -1.
     */
    public static int indexInAccountingStandards(String name) {
        for (int i = 0; i < ACCOUNTING_STANDARD_NAMES.length; i++) {
            if (ACCOUNTING_STANDARD_NAMES[i].equals(name)) return i + 1;
        }
        return -1;
    }

    /**
     * Uses contains, so any text with "季报" gives 1 even if it also holds "月报".
     */
    public int reportPeriodCode(String name) {
        if (name.contains("季报")) return 1;
        if (name.contains("月报")) return 2;
        return -1;
    }

    /**
     * The reverse of reportPeriodCode, reading the instance array for codes 1 and 2.
     */
    public String reportPeriodName(int code) {
        if (code == 1) return reportPeriodNames[0];
        if (code == 2) return reportPeriodNames[1];
        return "";
    }

    /**
     * Code 2 and code 22 name the same standard in two states, and codes 5 to 7 are variants of
     * one system. Unknown codes give null rather than "", so callers must check for null.
     */
    public String accountingStandardName(int code) {
        switch (code) {
            case 1: return "小企业会计准则";
            case 2: return "企业会计准则-未执行";
            case 22: return "企业会计准则-已执行";
            case 3: return "民间非营利组织会计制度";
            case 4: return "农业会计制度";
            case 5: return "合伙企业-小企业会计制度";
            case 6: return "合伙企业-企业未执行会计制度";
            case 7: return "合伙企业-企业已执行会计制度";
            default: return null;
        }
    }

    /**
     * Codes 1 and 2 here refer to the same labels that costTypeCode maps to 10 and 11.
     */
    public String researchCostName(int code) {
        if (code == 1) return "研发费用化";
        if (code == 2) return "研发资本化";
        return "";
    }

    /**
     * Same mapping as contractTypeCode, but it returns 0 instead of -1 for empty or unknown input.
     */
    public static int contractTypeCodeOrZero(String name) {
        if (TextUtils.isEmpty(name)) return 0;
        switch (name) {
            case "劳动合同": return 3;
            case "劳务合同": return 2;
            case "实习协议": return 1;
            default: return 0;
        }
    }

    /**
     * Matches by substring: "研发费用化" gives 10 and "研发资本化" gives 11.
     */
    public static int costTypeCode(String name) {
        if (name.contains("费用化")) return 10;
        if (name.contains("资本化")) return 11;
        return -1;
    }

    /**
     * The codes equal the positions in EDUCATION_NAMES, so educationLevelName(educationCode(x))
     * returns the matching label.
     */
    public static int educationCode(String name) {
        if (name.contains("高中")) return 1;
        if (name.contains("专科")) return 2;
        if (name.contains("本科")) return 3;
        if (name.contains("硕士")) return 4;
        if (name.contains("博士及以上")) return 5;
        return -1;
    }

    /**
     * Only indexes 0 to 5 are read, and index 0 is the empty label; any other code gives null.
     */
    public static String educationLevelName(int code) {
        if (code < 0 || code >= 6) return null;
        return EDUCATION_NAMES[code];
    }

    /**
     * Switching on a null string throws NullPointerException. The codes 10 to 12 are the reverse
     * of enterpriseTypeName.
     */
    public static int industryCode(String name) {
        switch (name) {
            case "销售运营": return 10;
            case "管理服务": return 11;
            case "产品研发": return 12;
            default: return -1;
        }
    }

    /**
     * Builds a new list on each call and replaces the field, so lists returned by earlier calls
     * are separate objects.
     */
    public List<String> payerRoles() {
        payRoleList = new ArrayList<>();
        payRoleList.add("付款人");
        payRoleList.add("审批人");
        payRoleList.add("抄送人");
        return payRoleList;
    }

    /**
     * Gives 1 or 2 from the exact position in ENTERPRISE_SCALE_NAMES, matching the code - 1
     * lookups in companyScaleName and smallEnterpriseNameByCode.
     */
    public static int indexOfSmallEnterpriseType(String name) {
        for (int i = 0; i < ENTERPRISE_SCALE_NAMES.length; i++) {
            if (ENTERPRISE_SCALE_NAMES[i].equals(name)) return i + 1;
        }
        return -1;
    }

    /**
     * code must parse as an int or parseInt throws. -1 and 0 both give "无", and only case 2 uses
     * amount: code "2" with amount "1000" gives "按 1000元/月 分摊金额定额扣除".
     */
    public static String deductionWithShareLabel(String code, String amount) {
        int value = Integer.parseInt(code);
        switch (value) {
            case -1:
            case 0: return "无";
            case 1: return "按 2000元/月 定额扣除";
            case 2: return "按 " + amount + "元/月 分摊金额定额扣除";
            default: return "";
        }
    }

    /**
     * Fixed labels for codes 0 to 2; other numbers give "", and non-numeric input throws
     * NumberFormatException.
     */
    public static String childcareDeductionOrNone(String name) {
        switch (Integer.parseInt(name)) {
            case 0: return "无";
            case 1: return "按 400元/月 定额扣除";
            case 2: return "按 3600元/月 定额扣除";
            default: return "";
        }
    }

    /**
     * Code n from 1 to 6 shows 500 × n per month, so "3" gives "按 1500元/月 定额扣除".
     */
    public static String deductionDescription(String name) {
        switch (Integer.parseInt(name)) {
            case 0: return "无";
            case 1: return "按 500元/月 定额扣除";
            case 2: return "按 1000元/月 定额扣除";
            case 3: return "按 1500元/月 定额扣除";
            case 4: return "按 2000元/月 定额扣除";
            case 5: return "按 2500元/月 定额扣除";
            case 6: return "按 3000元/月 定额扣除";
            default: return "";
        }
    }

    /**
     * Pairs 20/21 and 40/41 share a label. An unknown code is written to the debug log and shown
     * as "其他申请".
     */
    public static String expenseTypeName(int code) {
        switch (code) {
            case 10: return "报销";
            case 20:
            case 21: return "记账";
            case 30: return "付款";
            case 40:
            case 41: return "工资";
            case 50: return "请假";
            case 60: return "采购";
            case 70: return "出差";
            case 80: return "文档";
            case 90: return "加班";
            case 91: return "外勤";
            case 92: return "打卡";
            case 93: return "迟到";
            case 94: return "早退";
            case 95: return "考勤表";
            case 96: return "旷工";
            case 97: return "调休";
            default:
                Log.d("fff000", code + "");
                return "其他申请";
        }
    }

    /**
     * For 40, the title keeps the text before the first "月" in name, so "3月工资" gives "3月工资表", and
     * an empty name gives "". For 41 the same split runs without the empty check, so name must be
     * non-null there. For 95 the title is name itself.
     */
    public static String applyTitle(int code, String name) {
        switch (code) {
            case 10: return "报销申请";
            case 20:
            case 21: return "记账申请";
            case 30: return "付款申请";
            case 40: return TextUtils.isEmpty(name) ? "" : (name.split("月")[0] + "月工资表");
            case 41: return name.split("月")[0] + "月工资表-缓发申请";
            case 50: return "请假申请";
            case 60: return "采购申请";
            case 70: return "出差申请";
            case 80: return "文档申请";
            case 90: return "加班申请";
            case 91: return "外勤打卡申请";
            case 92: return "打卡异常申请";
            case 93: return "迟到打卡申请";
            case 94: return "早退打卡申请";
            case 95: return name;
            case 96: return "旷工申请";
            case 97: return "调休申请";
            default:
                Log.d("fff000", code + "");
                return "其他申请";
        }
    }

    /**
     * Same result as applyTitle.
     */
    public static String businessName(int code, String name) {
        return applyTitle(code, name);
    }

    /**
     * Reads the identity string from the worker's base-salary record and returns "" if the record
     * or string is missing. Non-numeric identity throws NumberFormatException. Code 1 reads "普通员工"
     * here, a shorter label than the one staffIdentityName gives.
     */
    public static String staffIdentityLabel(WorkerInfo_ info) {
        WorkerInfo_.EnterpriseEmployeeBaseSalary enterpriseEmployeeBaseSalary = info.getEnterpriseEmployeeBaseSalary();
        if (enterpriseEmployeeBaseSalary == null) return "";
        String identity = enterpriseEmployeeBaseSalary.getIdentity();
        if (TextUtils.isEmpty(identity)) return "";
        int code = Integer.parseInt(identity);
        switch (code) {
            case 1: return "普通员工";
            case 2: return "股东";
            case 3: return "应届实习生(全日制学历教育)";
            case 4: return "保险经纪人";
            case 5: return "证券经纪人";
            case 6: return "其他";
            default: return "";
        }
    }

    /**
     * Maps 0→1, 1→4, 2 and 5→7 and 4→6; any other value, such as 3, comes back unchanged.
     */
    public static int mapProcessCode(int code) {
        switch (code) {
            case 0: code = 1; break;
            case 1: code = 4; break;
            case 2:
            case 5: code = 7; break;
            case 4: code = 6; break;
            default:
                code = code;
        }
        return code;
    }

    /**
     * Exact string comparison, so a null code throws NullPointerException; unknown codes give "".
     */
    public String industryNameByCode(String code) {
        if (code.equals("2020201")) return "餐饮服务";
        if (code.equals("2020202")) return "邮政、电信、现代、生活服务";
        if (code.equals("2020203")) return "高新技术企业";
        if (code.equals("2020204")) return "科技型中小企业";
        return "";
    }

    /**
     * Only 1 and 2 are used as indexes (code - 1), which keeps the array access in range.
     */
    public static String companyScaleName(int code) {
        if (code == 1 || code == 2) {
            return ENTERPRISE_SCALE_NAMES[code - 1];
        }
        return "";
    }

    /**
     * Any name not in the four checks, including "其他", becomes "2020205", which industryNameByCode
     * turns into "".
     */
    public String industryCodeByName(String name) {
        if (name.equals("餐饮服务")) return "2020201";
        if (name.equals("邮政、电信、现代、生活服务")) return "2020202";
        if (name.equals("高新技术企业")) return "2020203";
        if (name.equals("科技型中小企业")) return "2020204";
        return "2020205";
    }

    /**
     * Parses the string first, so non-numeric text throws NumberFormatException; only 1 and 2
     * produce a label.
     */
    public static String smallScaleLabel(String name) {
        if (TextUtils.isEmpty(name)) return "";
        int code = Integer.parseInt(name);
        if (code == 1 || code == 2) {
            return SCALE_SHORT_NAMES[code - 1];
        }
        return "";
    }

    /**
     * Same checks as smallScaleLabel, but it returns the full scale names.
     */
    public static String smallEnterpriseNameByCode(String name) {
        if (TextUtils.isEmpty(name)) return "";
        int code = Integer.parseInt(name);
        if (code == 1 || code == 2) {
            return ENTERPRISE_SCALE_NAMES[code - 1];
        }
        return "";
    }

    /**
     * Checks for 7, then 5, then 1, and the first digit found wins: "15%" gives 5, and text with
     * none of the three gives 0.
     */
    public static int taxRateIndex(String rate) {
        if (rate.contains("7")) return 7;
        if (rate.contains("5")) return 5;
        if (rate.contains("1")) return 1;
        return 0;
    }

    /**
     * extraCode 0 takes precedence over the workflow state. The state is compared as the string
     * "2", so a null state throws NullPointerException.
     */
    public static String workflowActionName(SubmitResultBean.ExtraDTO item,
                                             SubmitResultBean.DataDTO data) {
        if (item.getExtraCode() == 0) return "作废";
        if (data.getWorkflowState().equals("2")) return "撤回";
        return "销假";
    }

    /**
     * Only code 41 has a suffix, the same one that applyTitle adds for 41.
     */
    public static String applyCodeSuffix(int code) {
        switch (code) {
            case 41: return "-缓发申请";
            default: return "";
        }
    }

    /**
     * The code-2 label ends with a space, so a caller comparing the exact text must include it.
     */
    public static String deductionUpTo1000Label(String name) {
        switch (Integer.parseInt(name)) {
            case 0: return "无";
            case 1: return "按 500元/月 定额扣除";
            case 2: return "按 1000元/月 定额扣除 ";
            default: return "";
        }
    }

    /**
     * Codes 1 and 2 both show "待审批"; codes outside 1–11 give "".
     */
    public static String approvalStatusName(int code) {
        switch (code) {
            case 1:
            case 2: return "待审批";
            case 3: return "转审";
            case 4: return "审批同意";
            case 5: return "等待付款";
            case 6: return "已付款";
            case 7: return "驳回";
            case 8: return "确认收款方式";
            case 9: return "已撤销!";
            case 10: return "已收款";
            case 11: return "已作废";
            default: return "";
        }
    }

    /**
     * variant only matters for statuses 4 and 5: 40 or 41 give "确认付款方式", and anything else gives
     * "同意报销".
     */
    public static String salaryPayStatusName(int status, int variant) {
        switch (status) {
            case 1:
            case 2:
            case 3: return "";
            case 4:
            case 5:
                if (variant == 41) return "确认付款方式";
                if (variant == 40) return "确认付款方式";
                return "同意报销";
            case 6: return "已付款";
            case 7: return "驳回";
            case 8: return "票据记账";
            case 9: return "撤销报销";
            default: return "";
        }
    }

    /**
     * flowType chooses the wording: 11 gives receipt labels, 40 gives payroll labels, and any
     * other type falls through to payment labels. For example, method 11 gives "现金已收款" under type
     * 11 and "现金已付款" under type 30.
     */
    public static String paymentResultName(int method, int flowType) {
        if (flowType == 11) {
            switch (method) {
                case 10: return "银行已收款";
                case 11: return "现金已收款";
                case 12: return "抵冲应收款";
                case 13: return "抵冲预收款";
                case 14: return "银行已收款";
                case 15: return "冲抵预付款已收款";
                case 16: return "冲抵预收款已收款";
                default: return "";
            }
        }
        if (flowType == 40) {
            switch (method) {
                case 10:
                case 11: return "已付款";
                case 12: return "抵冲应付款";
                case 13: return "抵冲预付款";
                case 14: return "已付款";
                case 15: return "冲抵预付过的钱";
                case 16: return "冲抵预收过的钱";
                default: return "";
            }
        }
        switch (method) {
            case 10: return "银行已付款";
            case 11: return "现金已付款";
            case 12: return "抵冲应付款";
            case 13: return "抵冲预付款";
            case 14: return "已付款";
            case 15: return "冲抵预付过的钱";
            case 16: return "冲抵预收过的钱";
            default: return "";
        }
    }

    /**
     * variant only refines statuses 1, 5, 6 and 10. Status 10 with variant 20 or 21 gives "已收款",
     * with 11 gives "冲抵预收款已收款", and otherwise "". Status 1 with 21 gives "记账申请".
     */
    public static String applyStatusName(int status, int variant) {
        switch (status) {
            case 1:
                if (variant == 21) return "记账申请";
                return "提交审批";
            case 2: return "待审批";
            case 3: return "转审";
            case 4: return "审批同意";
            case 5:
                if (variant == 11) return "等待确认收款方式";
                return "等待付款";
            case 6:
                if (variant == 15) return "冲抵预付过的钱";
                if (variant == 16) return "冲抵预收过的钱";
                return "已付款";
            case 7: return "驳回";
            case 8: return "确认收款方式";
            case 9: return "已撤销!";
            case 10:
                if (variant == 20 || variant == 21) return "已收款";
                if (variant == 11) return "冲抵预收款已收款";
                return "";
            case 11: return "已作废";
            case 12: return "已销假";
            default: return "";
        }
    }

    /**
     * This method and the five after it each forward to a single other method, so a change to the
     * target changes what both names return.
     */
    public static String flowTypeName(int status, int variant) {
        return applyStatusName(status, variant);
    }

    public static String payTypeName(int method, int flowType) {
        return paymentResultName(method, flowType);
    }

    public static String recordStatusName(int code) {
        return payrollApprovalStatusName(code);
    }

    public static String salaryStatusSuffix(int code) {
        return payrollMarkName(code);
    }

    public static String companyNatureName(String name) {
        return smallScaleLabel(name);
    }

    public static String parseMonth(String name) {
        return stripLeadingZero(name);
    }

    /**
     * Only -1 and 1 have labels; 0 and other values give "".
     */
    public static String yesNoName(int code) {
        if (code == -1) return "否";
        if (code == 1) return "是";
        return "";
    }

    /**
     * Unknown codes fall back to "居民身份证", while identityDocName returns null for the same codes.
     */
    public static String residentIdTypeName(int code) {
        switch (code) {
            case 1: return "居民身份证";
            case 2: return "中国护照";
            case 3: return "港澳居民来往内地通行证";
            case 4: return "台湾居民来往内地通行证";
            case 5: return "外国护照";
            default: return "居民身份证";
        }
    }

    public static String shiftName(int code) {
        switch (code) {
            case 1: return "上班";
            case 2: return "下班";
            default: return "";
        }
    }

    public static String taxpayerTypeName(int code) {
        switch (code) {
            case 1: return "小规模";
            case 2: return "一般人";
            default: return "";
        }
    }

    /**
     * Each label starts with a newline, so when appended to other text it goes on its own line.
     */
    public static String payrollMarkName(int code) {
        switch (code) {
            case 2: return "\n(缓发)";
            case 4: return "\n(无薪)";
            case 6: return "\n(已缓发)";
            default: return "";
        }
    }

    public static String firstEntryName(int code) {
        switch (code) {
            case 1: return "当年首次入职学生";
            case 2: return "当年首次入职其他人员";
            default: return "";
        }
    }

    public static String contractTypeName(int code) {
        switch (code) {
            case 1: return "实习协议";
            case 2: return "劳务合同";
            case 3: return "劳动合同";
            default: return "";
        }
    }

    public static String staffIdentityName(int code) {
        switch (code) {
            case 1: return "普通员工(雇员)";
            case 2: return "股东";
            case 3: return "应届实习生(全日制学历教育)";
            case 4: return "保险经纪人";
            case 5: return "证券经纪人";
            case 6: return "其他";
            default: return null;
        }
    }

    /**
     * Shares codes 4 and 6 with payrollErrorName, which also covers -2, 1 and 2.
     */
    public static String payrollApprovalStatusName(int code) {
        switch (code) {
            case 2: return "待审批";
            case 4: return "驳回";
            case 6: return "已发放";
            default: return "";
        }
    }

    public static String payrollErrorName(int error) {
        switch (error) {
            case -2: return "工资表制作失败";
            case 1: return "工资表生成中...";
            case 2: return "工资表制作完成";
            case 4: return "驳回";
            case 6: return "已发放";
            default: return "";
        }
    }

    /**
     * Every code other than 1 to 3, including 0 and negatives, gives "无薪"; salaryStatusShort
     * follows the same rule.
     */
    public static String salaryStatusName(int code) {
        switch (code) {
            case 1: return "正常发放";
            case 2: return "缓发工资";
            case 3: return "停发工资";
            default: return "无薪";
        }
    }

    /**
     * Only "1" and "2" produce a label; empty or null input returns "" before the switch.
     */
    public static String genderLabel(String name) {
        if (TextUtils.isEmpty(name)) return "";
        switch (name) {
            case "1": return "男";
            case "2": return "女";
            default: return "";
        }
    }

    public static String enterpriseTypeName(int code) {
        switch (code) {
            case 10: return "销售运营";
            case 11: return "管理服务";
            case 12: return "产品研发";
            default: return "";
        }
    }

    /**
     * Null or one-character input returns "".
     */
    public static String stripLeadingZero(String name) {
        if (name == null || name.length() <= 1) {
            return "";
        }
        String first = name.substring(0, 1);
        return first.equals("0") ? name.replace("0", "") : name;
    }

    public static String childcareDeductionLabel(String name) {
        switch (Integer.parseInt(name)) {
            case 0: return "无";
            case 1: return "按 800元/月 定额扣除";
            case 2: return "按 1100元/月 定额扣除";
            case 3: return "按 1500元/月 定额扣除";
            default: return "";
        }
    }

    public static String elderDeductionLabel(String name) {
        switch (Integer.parseInt(name)) {
            case 0: return "";
            case 1: return "按 15000元/月 定额扣除";
            case 2: return "按 35000元/月 定额扣除";
            case 3: return "按 65000元/月 定额扣除";
            default: return "无";
        }
    }

    /**
     * Values run in steps of ten up to 50, then 100 and 101; any gap gives "".
     */
    public static String voucherTypeName(int code) {
        switch (code) {
            case 10: return "花名册";
            case 20: return "工资表";
            case 30: return "票据";
            case 40: return "充值";
            case 50: return "退款";
            case 100: return "线下充值";
            case 101: return "线下退款";
            default: return "";
        }
    }

    public static String incomeSourceName(int code) {
        switch (code) {
            case 1: return "任职受雇";
            case 2: return "提供临时劳务";
            case 3: return "转让财产";
            case 4: return "从事投资和经营活动";
            case 5: return "其他";
            default: return "";
        }
    }

    public static String attendanceTypeName(int code) {
        switch (code) {
            case 1: return "迟到打卡";
            case 2: return "外勤打卡";
            case 3: return "缺卡";
            case 4: return "早退打卡";
            case 5: return "出差";
            case 6: return "请假";
            default: return "";
        }
    }

    public static String seniorityLevelName(int code) {
        switch (code) {
            case 1: return "普通";
            case 2: return "高层";
            default: return "";
        }
    }

    public static String identityDocName(int code) {
        switch (code) {
            case 1: return "居民身份证";
            case 2: return "中国护照";
            case 3: return "港澳居民来往内地通行证";
            case 4: return "台湾居民来往内地通行证";
            case 5: return "外国护照";
            default: return null;
        }
    }

    public static String salaryStatusShort(int code) {
        switch (code) {
            case 1: return "正常";
            case 2: return "缓发";
            case 3: return "停发";
            default: return "无薪";
        }
    }

    /**
     * Codes 10 and 99 have the same values as STATE_TEN and STATE_NINETY_NINE.
     */
    public static String employeeStatusName(int code) {
        switch (code) {
            case 1: return "在职";
            case 2: return "离职日期";
            case 10: return "待加入";
            case 99: return "审批未通过";
            default: return "";
        }
    }

    /**
     * Built once and then reused, so any change a caller makes to the returned list is still there
     * on later calls.
     */
    public List<String> industryNames() {
        if (categoryList == null) {
            categoryList = new ArrayList<>();
            for (int i = 0; i < categoryNames.length; i++) {
                categoryList.add(categoryNames[i]);
            }
        }
        return categoryList;
    }

    /**
     * Unlike the other getters, this one clears and refills the same list on every call, which
     * undoes any edit a caller made since the last call.
     */
    public List<String> reportPeriods() {
        if (reportPeriodList == null) {
            reportPeriodList = new ArrayList<>();
        }
        reportPeriodList.clear();
        for (int i = 0; i < reportPeriodNames.length; i++) {
            reportPeriodList.add(reportPeriodNames[i]);
        }
        return reportPeriodList;
    }

    /**
     * Built once from researchCostNames and then returned unchanged.
     */
    public List<String> researchCostTypes() {
        if (researchCostList == null) {
            researchCostList = new ArrayList<>();
            for (int i = 0; i < researchCostNames.length; i++) {
                researchCostList.add(researchCostNames[i]);
            }
        }
        return researchCostList;
    }

    public List<String> taxExemptionTypes() {
        if (taxExemptList == null) {
            taxExemptList = new ArrayList<>();
            for (int i = 0; i < taxExemptNames.length; i++) {
                taxExemptList.add(taxExemptNames[i]);
            }
        }
        return taxExemptList;
    }

    /**
     * Cached in employeeTypeList, a field whose name differs from its contents.
     */
    public List<String> standardNames() {
        if (employeeTypeList == null) {
            employeeTypeList = new ArrayList<>();
            for (int i = 0; i < ACCOUNTING_STANDARD_NAMES.length; i++) {
                employeeTypeList.add(ACCOUNTING_STANDARD_NAMES[i]);
            }
        }
        return employeeTypeList;
    }

    public List<String> taxRates() {
        if (taxRateList == null) {
            taxRateList = new ArrayList<>();
            for (int i = 0; i < taxRateLabels.length; i++) {
                taxRateList.add(taxRateLabels[i]);
            }
        }
        return taxRateList;
    }

    /**
     * Cached in standardList, a field whose name differs from its contents.
     */
    public List<String> smallEnterpriseTypes() {
        if (standardList == null) {
            standardList = new ArrayList<>();
            for (int i = 0; i < ENTERPRISE_SCALE_NAMES.length; i++) {
                standardList.add(ENTERPRISE_SCALE_NAMES[i]);
            }
        }
        return standardList;
    }

    /**
     * Returns the instance's own array rather than a copy, so writing into it changes the labels
     * for every later caller.
     */
    public String[] contractTypes() {
        return contractNames;
    }

    // -------------------------------------------------------------------
    // Permission labels.
    // -------------------------------------------------------------------

    public static String PERMISSION_ATTENDANCE = "100108";
    public static String PERMISSION_ALL = "100101";
    public static String PERMISSION_AUDIT = "100102";
    public static String PERMISSION_INVOICE = "100103";
    public static String PERMISSION_FLOWER = "100104";
    public static String PERMISSION_WAGE = "100105";
    public static String PERMISSION_SOCIAL = "100106";
    public static String PERMISSION_UNUSED = "100107";
    public static String PERMISSION_PAYMENT = "100109";
    public static String PERMISSION_TAX = "100110";
    /**
     * Takes the value PERMISSION_ALL has when the class is initialised; a later reassignment of
     * PERMISSION_ALL does not change it.
     */
    public static String AUTHORITY_ALL = PERMISSION_ALL;

    public static String authorityName(String code) {
        return permissionLabel(code);
    }

    /**
     * An equality chain against the current permission codes. A null code throws
     * NullPointerException, and both PERMISSION_UNUSED and any unknown code give "[分配权限]".
     */
    public static String permissionLabel(String code) {
        if (code.equals(PERMISSION_ALL)) return "全部权限";
        if (code.equals(PERMISSION_AUDIT)) return "审核";
        if (code.equals(PERMISSION_INVOICE)) return "开票";
        if (code.equals(PERMISSION_FLOWER)) return "花名册";
        if (code.equals(PERMISSION_WAGE)) return "工资";
        if (code.equals(PERMISSION_PAYMENT)) return "付款";
        if (code.equals(PERMISSION_TAX)) return "财税";
        if (code.equals(PERMISSION_SOCIAL)) return "社保";
        if (code.equals(PERMISSION_UNUSED)) return "[分配权限]";
        if (code.equals(PERMISSION_ATTENDANCE)) return "考勤";
        return "[分配权限]";
    }

    /**
     * Same chain as permissionLabel, but the fallback text is "无".
     */
    public static String permissionNameOrNone(String code) {
        if (code.equals(PERMISSION_ALL)) return "全部权限";
        if (code.equals(PERMISSION_AUDIT)) return "审核";
        if (code.equals(PERMISSION_INVOICE)) return "开票";
        if (code.equals(PERMISSION_FLOWER)) return "花名册";
        if (code.equals(PERMISSION_WAGE)) return "工资";
        if (code.equals(PERMISSION_PAYMENT)) return "付款";
        if (code.equals(PERMISSION_TAX)) return "财税";
        if (code.equals(PERMISSION_SOCIAL)) return "社保";
        if (code.equals(PERMISSION_UNUSED)) return "无";
        if (code.equals(PERMISSION_ATTENDANCE)) return "考勤";
        return "无";
    }

    // -------------------------------------------------------------------
    // Reflection-backed list grouping helpers.
    // -------------------------------------------------------------------

    /**
     * Group a list of WorkFlowListBean.DataDTO rows by the string value of a
     * chosen property (invoked as "get" + propertyName).
     */
    public static Map<String, List<WorkFlowListBean.DataDTO>> groupWorkFlows(
            List<WorkFlowListBean.DataDTO> sourceList, String propertyName) throws Exception {
        // Each key is the getter's result cast to String, so a getter that returns another type
        // causes a ClassCastException that is wrapped below. When no getter matches, the key is
        // null, and HashMap keeps all such rows together under that null key. Rows keep their
        // input order within a group, but the map has no group order.
        Map<String, List<WorkFlowListBean.DataDTO>> result = new HashMap<>();
        try {
            for (WorkFlowListBean.DataDTO item : sourceList) {
                String sheetName = (String) invokeGetter(item, propertyName);
                if (result.containsKey(sheetName)) {
                    result.get(sheetName).add(item);
                } else {
                    List<WorkFlowListBean.DataDTO> subList = new ArrayList<>();
                    subList.add(item);
                    result.put(sheetName, subList);
                }
            }
            return result;
        } catch (Exception ex) {
            // Any failure, from reflection or the cast, is rethrown with this message and the
            // original exception as its cause.
            throw new Exception("按照指定属性对财务数据进行分组时出现异常", ex);
        }
    }

    public static Map<String, List<BillCheckDetail_>> groupBillChecks(
            List<BillCheckDetail_> items, String propertyName) throws Exception {
        // Works the same way as groupWorkFlows, but for BillCheckDetail_ rows.
        Map<String, List<BillCheckDetail_>> grouped = new HashMap<>();
        try {
            for (BillCheckDetail_ item : items) {
                String categoryKey = (String) invokeGetter(item, propertyName);
                if (grouped.containsKey(categoryKey)) {
                    grouped.get(categoryKey).add(item);
                } else {
                    List<BillCheckDetail_> group = new ArrayList<>();
                    group.add(item);
                    grouped.put(categoryKey, group);
                }
            }
            return grouped;
        } catch (Exception ex) {
            throw new Exception("按照指定属性对财务数据进行分组时出现异常", ex);
        }
    }

    /**
     * Keeps only workers whose status is 1 and changes the list in place.
     */
    public static void removeInactive(List<WorkerInfo_> data) {
        for (int i = 0; i < data.size(); i++) {
            WorkerInfo_ item = data.get(i);
            if (item.getStatus() != 1) {
                data.remove(item);
                // Removing an element shifts the later ones left, so the index steps back to check
                // the element that moved into this slot.
                i--;
            }
        }
    }

    // -------------------------------------------------------------------
    // Lookup convenience helpers.
    // -------------------------------------------------------------------

    /**
     * Find the code of the tax entry whose content equals the given text.
     * Returns "-1" if not found.
     */
    public static String taxCodeByContent(TaxItem_ info, String content) {
        // Walks each group's item list in order, logs every comparison and returns the first code
        // whose content equals the text. A null content on an entry throws NullPointerException.
        List<TaxItem_.Item_> items = info.getData();
        for (int i = 0; i < items.size(); i++) {
            TaxItem_.Item_ group = items.get(i);
            List<TaxItem_.TaxContent> list = group.getItemList();
            for (int j = 0; j < list.size(); j++) {
                TaxItem_.TaxContent entry = list.get(j);
                Log.d(LOG_TAG, "getTaxCode: " + entry.getContent() + "," + content);
                if (entry.getContent().equals(content)) {
                    return entry.getCode();
                }
            }
        }
        // The not-found result is the string "-1", not null.
        return "-1";
    }

    /**
     * Resolve a code (group number times 100 plus item number) to the title
     * of its group in the tax item catalog.
     */
    public static String taxTitleFromCode(Context context, String assetName, int code) {
        // Codes below 100 return "" before the asset file is read.
        if (code < 100) return "";
        WeakReference<Context> ctx = new WeakReference<>(context);
        // The asset file is read and parsed on every call; nothing caches the parsed catalog.
        String json = PickerUtils.readAssetFile(ctx.get(), assetName);
        Gson parser = new Gson();
        TaxItem_ info = parser.fromJson(json, TaxItem_.class);
        // The hundreds digit picks the group, counting from 1: code 305 gives group index 2, the
        // third group. A code past the end of the catalog throws IndexOutOfBoundsException.
        int groupIndex = (code / 100) - 1;
        int itemIndex = code % 100;
        Log.d(LOG_TAG, "getTaxString: " + groupIndex + "," + itemIndex);
        return info.getData().get(groupIndex).getTitle();
    }

    /**
     * Returns (first - second) + (third - fourth).
     */
    public static Double computeBalance(String income, String expense,
                                        String openingBalance, String closingBalance) {
        // Parsing each value as BigDecimal keeps the arithmetic exact, and only the final sum
        // becomes a double. For example, "100", "30", "50", "20" gives 70 + 30 = 100.0. Null input
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        BigDecimal incomeValue = new BigDecimal(income);
        BigDecimal expenseValue = new BigDecimal(expense);
        BigDecimal openingBalanceValue = new BigDecimal(openingBalance);
        BigDecimal closingBalanceValue = new BigDecimal(closingBalance);
        BigDecimal creditSum = incomeValue.subtract(expenseValue);
        BigDecimal debitSum = openingBalanceValue.subtract(closingBalanceValue);
        return creditSum.add(debitSum).doubleValue();
    }

    /**
     * The first null check skips the lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static AccountDict getInstance() {
        if (instance == null) {
            synchronized (AccountDict.class) {
                if (instance == null) {
                    instance = new AccountDict();
                }
            }
        }
        return instance;
    }

    /**
     * The codes 10, 20, 30 and 40 select the asset, profit, cash and KEMU tags, and the enterprise
     * id from UserPrefs is appended; code 20 gives PROFIT_TAG followed by that id. Other codes
     * give "".
     */
    public static String accountPrefix(int code, Context context) {
        switch (code) {
            case 10: return ASSET_TAG + UserPrefs.getEnterpriseId(context);
            case 20: return PROFIT_TAG + UserPrefs.getEnterpriseId(context);
            case 30: return CASH_TAG + UserPrefs.getEnterpriseId(context);
            case 40: return KEMU_TAG + UserPrefs.getEnterpriseId(context);
            default: return "";
        }
    }

    /**
     * All conditions must hold: a result other than 10 or 11, a non-empty purpose text, a repeat
     * flag other than 1, and a non-zero amount. A null amount throws NullPointerException when
     * doubleValue is called.
     */
    public static boolean isValidBill(Bill_ bill) {
        return bill.getResult() != 10
                && bill.getResult() != 11
                && !TextUtils.isEmpty(bill.getBillPurposeDesc())
                && bill.getIsRepeat() != 1
                && bill.getAmountInFiguers().doubleValue() != 0.0d;
    }

    // -------------------------------------------------------------------
    // Reflection helper.
    // -------------------------------------------------------------------

    /**
     * Invoke the "get&lt;Property&gt;" accessor on an object. The match is
     * performed case-insensitively on the method name.
     */
    public static boolean isBillUsable(Bill_ bill) {
        // Returns the same result as isValidBill.
        return isValidBill(bill);
    }

    /**
     * Searches the public methods, inherited ones included, and compares the names without regard
     * to case, so "name" matches getName. The first match in getMethods order is called with no
     * arguments, so a matching method that takes parameters throws IllegalArgumentException.
     * Returns null when nothing matches.
     */
    public static Object invokeGetter(Object bean, String fieldName) throws Exception {
        Class classType = bean.getClass();
        Method[] methods = classType.getMethods();
        for (int i = 0; i < methods.length; i++) {
            String expectedName = ("get" + fieldName).toLowerCase();
            if (expectedName.equals(methods[i].getName().toLowerCase())) {
                return methods[i].invoke(bean, new Object[]{});
            }
        }
        return null;
    }
}
