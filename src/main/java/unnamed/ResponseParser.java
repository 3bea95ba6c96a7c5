/*
 * Stateless: every method reads only its argument, so one instance may be shared by any number of
 * callers. Each method hands back its argument unchanged: null stays null, an empty value stays
 * empty, and no trimming, format check or conversion takes place. The separate methods give each
 * reply field its own named entry point, matching a SessionData field.
 */
package unnamed;

/**
 * Reads the fields of the login reply. Each field arrives as its own text, so each method gives it
 * back as it is.
 */
public class ResponseParser {

    public String parseEmployeeCode(String field) {
        return field;
    }

    public String parseEmployeeName(String field) {
        return field;
    }

    public String parseDisplayName(String field) {
        return field;
    }

    public String parseDesignation(String field) {
        return field;
    }

    public String parseDepartment(String field) {
        return field;
    }

    public String parseBranch(String field) {
        return field;
    }

    public String parseEmail(String field) {
        return field;
    }

    public String parseMobile(String field) {
        return field;
    }

    public String parseJoinDate(String field) {
        return field;
    }

    public String parseGrade(String field) {
        return field;
    }

    public String parseLocation(String field) {
        return field;
    }

    public String parseManager(String field) {
        return field;
    }

    public String parseCostCentre(String field) {
        return field;
    }

    public String parseRegion(String field) {
        return field;
    }

    public String parseCompany(String field) {
        return field;
    }

    public String parseUnit(String field) {
        return field;
    }

    public String parseRole(String field) {
        return field;
    }

    public String parseLevel(String field) {
        return field;
    }

    public String parseShift(String field) {
        return field;
    }

    public String parseTeam(String field) {
        return field;
    }

    public String parseExtension(String field) {
        return field;
    }

    /**
     * Distinct from parseRegion, although both return what they receive. The caller decides which
     * reply field feeds each one.
     */
    public String parseRegionCode(String field) {
        return field;
    }

    public String parseStatus(String field) {
        return field;
    }

    /**
     * The balance stays text: a reply value of "12.5" reaches SessionData.leaveBalance as that
     * same string, not as a number.
     */
    public String parseLeaveBalance(String field) {
        return field;
    }
}
