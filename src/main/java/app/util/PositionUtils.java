/*
 * Maps a department function code to its display name.
 */
package app.util;

/**
 * 部门职能类型（departmentFuncitonType）与显示名称的对应。
 */
public class PositionUtils {

    /**
     * 10 市场销售运营类，11 管理后勤服务类，12 产品设计研发类；其它编码返回空串。
     */
    public static String functionName(String functionType) {
        // Comparing from the literal lets a null code fall through to the empty string.
        if ("10".equals(functionType)) {
            return "市场销售运营类";
        } else if ("11".equals(functionType)) {
            return "管理后勤服务类";
        } else if ("12".equals(functionType)) {
            return "产品设计研发类";
        }
        return "";
    }
}
