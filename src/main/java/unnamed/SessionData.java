/*
 * Keeps the signed-in employee's details in public static fields. They start null and persist for
 * the process until overwritten, so any screen can read them after login.
 */
package unnamed;

/**
 * What the last successful login told about the employee, shared by the AMS screens, and the keys
 * of the intent extras they pass on.
 */
public class SessionData {

    /**
     * The intent extra keys are constants, so the sending and receiving screens share one
     * spelling.
     */
    public static final String extraPosition = "position";
    public static final String dateKey = "selectedDate";

    public static String employeeId;
    public static String employeeName;
    public static String displayName;
    public static String designation;
    public static String department;
    public static String branch;
    public static String email;
    public static String mobile;
    public static String joinDate;
    public static String grade;
    public static String location;
    public static String manager;
    public static String costCentre;
    public static String region;
    public static String company;
    public static String unit;
    public static String role;
    public static String level;
    public static String shift;
    public static String team;
    public static String extension;
    public static String regionCode;
    public static String profileImageUrl;
    public static String status;
    public static String leaveBalance;
    public static String pin;
    /**
     * An Integer rather than an int, so null means that no request has been chosen.
     */
    public static Integer selectedRequestId;
}
