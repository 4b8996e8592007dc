package app.util;

/**
 * Names of the department function types (departmentFuncitonType) used by the roster's
 * department editor: 10 market/sales, 11 management/logistics, 12 product/R&D.
 */
public class PositionUtils {

    public static String functionName(String code) {
        switch (code) {
            case "10": return "市场销售运营类";
            case "11": return "管理后勤服务类";
            case "12": return "产品设计研发类";
            default: return "";
        }
    }
}
