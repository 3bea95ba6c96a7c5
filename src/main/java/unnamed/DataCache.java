/*
 * Holds screen data in static fields, so a list filled on one screen can be read on another for
 * the rest of the process. Nothing here ever clears them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Static, process-wide lists shared between screens. ArrayList is not synchronized. selectedOpportunity
 * starts null, while selectedCareer and selectedMovement start as empty objects.
 */
public class DataCache  {
	/**
	 * The fields are public and not final, so callers may replace a list outright as well as add
	 * to it. A reader holding the old reference keeps seeing the old list.
	 */
	public static ArrayList<Notice> jobDetails=new ArrayList<Notice>();
	public static ArrayList<HolidayItem> holidays=new ArrayList<HolidayItem>();
	public static ArrayList<Event> attendanceRecords=new ArrayList<Event>();
	public static ArrayList<InOutTranItem> inOutTranDetails=new ArrayList<InOutTranItem>();
	public static ArrayList<AddCareerItem> careers=new ArrayList<AddCareerItem>();
	public static ArrayList<InOutTranListItem> inOutTranList=new ArrayList<InOutTranListItem>();
	public static ArrayList<InOutDetailsItem> inOutDetails=new ArrayList<InOutDetailsItem>();
	public static ArrayList<Contact> updateTimeRequests=new ArrayList<Contact>();
	public static ArrayList<Offer> movementUpdateRequests=new ArrayList<Offer>();
	public static ArrayList<Member> opportunities=new ArrayList<Member>();
	public static ArrayList<String> years=new ArrayList<String>();
	public static ArrayList<String> months=new ArrayList<String>();
	public static AddCareerItem selectedCareer=new AddCareerItem();
	public static InOutTranListItem selectedMovement=new InOutTranListItem();
	/**
	 * Readers must allow for null until some screen assigns it.
	 */
	public static Member selectedOpportunity;

}
