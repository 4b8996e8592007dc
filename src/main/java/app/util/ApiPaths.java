package app.util;

/**
 * Paths some screens import under this name; each one points at the same relative path in
 * ApiEndpoints, so the caller still prefixes the host and service.
 */
public class ApiPaths {
    /**
     * These are copied once when the class loads, so a later reassignment of an ApiEndpoints field
     * is not seen here.
     */
    public static String approveRootPath = ApiEndpoints.approvePath;
    public static String shiftPath = ApiEndpoints.shiftPath;
    public static String getUserClockJurisdictionPath = ApiEndpoints.userClockJurisdictionPath;
    public static String getWorkOvertimeUserSettingPath = ApiEndpoints.overtimeUserSettingPath;
    public static String selectWorkOvertimeDurationPath = ApiEndpoints.overtimeDurationPath;
    public static String selectEnableUserLeaveTypePath = ApiEndpoints.enableUserLeaveTypePath;
    public static String selectUserRecordPath = ApiEndpoints.userLeaveRecordPath;

    /**
     * Both methods delegate unchanged, so the URL is whatever ApiEndpoints builds.
     */
    public static String getInputTableUrl(int accountingStandard, int tableType) {
        return ApiEndpoints.getInputTableUrl(accountingStandard, tableType);
    }

    public static String getQueryReportUrl(int accountingStandard) {
        return ApiEndpoints.getQueryReportUrl(accountingStandard);
    }
}
