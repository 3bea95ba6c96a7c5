/*
 * Wraps every call the app makes to one remote web service. Each public method can first probe
 * reachability with isNetworkAvailable, then builds a request named by a PROC_ constant with its
 * arguments and sends it to SERVICE_URL under the matching ACTION_ constant. String-returning
 * methods hand back the trimmed text of the value at a_(0) of the reply, or a fixed message when
 * the reply is null or the call fails. List-returning methods split each pipe-delimited row into a
 * model object, store the new list in a DataCache field and return that same list. Failures before
 * the request is sent are rethrown unchecked through sneakyThrow, so callers see them as
 * exceptions rather than messages.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Holds no instance state. Every field is public static and non-final, and list results live in
 * static DataCache fields, so any instance behaves the same. Reassigning a constant affects all
 * later calls from every caller. isNetworkAvailable opens a real HTTP connection on the calling
 * thread, so any method called with isNetworkRequired true does blocking network I/O before its
 * own request.
 */
public class ApiClient {

	/**
	 * Passed as the namespace to every request built below. The ACTION_ strings spell out the same
	 * prefix literally rather than concatenating it, so changing this value alone leaves every
	 * action string on the old prefix.
	 */
	public static String NAMESPACE = "http://tempuri.org/";
	/**
	 * Read only once, when SERVICE_URL is initialised during class loading. Assigning a new base
	 * URL at run time has no effect on SERVICE_URL unless SERVICE_URL is recomputed too.
	 */
	public static String SERVER_BASE_URL = "https://203.0.113.10:8088/";
	public static String WSDL_PATH = "wsAMS_Android/Service.asmx?WSDL";
	/**
	 * Endpoint for every request and also the URL the reachability probe fetches, so the probe
	 * succeeds only when this exact address answers with HTTP 200. The value is the base followed
	 * by the path, and the path ends in the WSDL query.
	 */
	public static String SERVICE_URL = SERVER_BASE_URL + WSDL_PATH;


	/***********************************************************************
	 * Name of the Web Methods in the Web Service
	 ***********************************************************************/

	// GetCheckLogin
	public static String  PROC_CHECK_LOGIN = "Android_spGetCheckLogin";
	/**
	 * Each PROC_/ACTION_ pair is used together. The PROC_ value names the request built with new
	 * xu(NAMESPACE, ...), and the ACTION_ value, the namespace followed by the same name, is
	 * passed to connection.a with the envelope. Editing one half of a pair without the other sends
	 * a request whose name and action disagree.
	 */
	public static String  ACTION_CHECK_LOGIN = "http://tempuri.org/Android_spGetCheckLogin"; 

	// GetHoliday
	public static String  PROC_GET_HOLIDAY = "Android_spGetHoliday";
	public static String  ACTION_GET_HOLIDAY = "http://tempuri.org/Android_spGetHoliday"; 

	// GetJobDetails
	public static String  PROC_GET_JOB_DETAILS = "Android_spGetJobDetails";
	public static String  ACTION_GET_JOB_DETAILS = "http://tempuri.org/Android_spGetJobDetails"; 

	// SetPassword
	public static String  PROC_SET_PASSWORD = "Android_spSetPassword";
	public static String  ACTION_SET_PASSWORD = "http://tempuri.org/Android_spSetPassword"; 

	// GetAttendanceInOut
	public static String  PROC_GET_ATTENDANCE_IN_OUT = "Android_spGetAttendance_InOut";
	public static String  ACTION_GET_ATTENDANCE_IN_OUT = "http://tempuri.org/Android_spGetAttendance_InOut"; 

	// GetYearList
	public static String  PROC_GET_YEAR = "Android_spGetYear";
	public static String  ACTION_GET_YEAR = "http://tempuri.org/Android_spGetYear"; 

	// GetMonthList
	public static String  PROC_GET_MONTH = "Android_spGetMonth";
	public static String  ACTION_GET_MONTH = "http://tempuri.org/Android_spGetMonth"; 

	// InOutTranDetails
	public static String  PROC_GET_IN_OUT_TRAN_DETAILS = "Android_spGetInOutTranDetails";
	public static String  ACTION_GET_IN_OUT_TRAN_DETAILS = "http://tempuri.org/Android_spGetInOutTranDetails"; 

	// Insert Idea
	public static String  PROC_INSERT_IDEA = "Android_spInsertIdea";
	public static String  ACTION_INSERT_IDEA = "http://tempuri.org/Android_spInsertIdea"; 

	// AddCareerSelectAll
	public static String  PROC_ADD_CAREER_SELECT_ALL = "Android_AddCareer_SelectAll";
	public static String  ACTION_ADD_CAREER_SELECT_ALL = "http://tempuri.org/Android_AddCareer_SelectAll"; 

	// GetInOutTranList
	public static String  PROC_GET_IN_OUT_TRAN_LIST = "Android_spGetInOutTranDetails";
	public static String  ACTION_GET_IN_OUT_TRAN_LIST = "http://tempuri.org/Android_spGetInOutTranDetails"; 

	// UpdateMovementUpdateRequest
	public static String  PROC_UPDATE_MOVEMENT_UPDATE_REQUEST = "Android_spUpdateMovementUpdateRequest";
	public static String  ACTION_UPDATE_MOVEMENT_UPDATE_REQUEST = "http://tempuri.org/Android_spUpdateMovementUpdateRequest"; 

	// Insert Movement Update Request
	public static String  PROC_INSERT_MOVEMENT_UPDATE_REQUEST = "Android_spInsertMovementUpdateRequest";
	public static String  ACTION_INSERT_MOVEMENT_UPDATE_REQUEST = "http://tempuri.org/Android_spInsertMovementUpdateRequest";

	// CheckUpdateTimeRequest
	public static String  PROC_CHECK_UPDATE_TIME_REQUEST = "Android_spGetCheckUpdateTimeRequest";
	public static String  ACTION_CHECK_UPDATE_TIME_REQUEST = "http://tempuri.org/Android_spGetCheckUpdateTimeRequest"; 

	// GetInOutDatailsForDate
	public static String  PROC_GET_IN_OUT_DETAILS_FOR_DATE = "Android_spGetInOutDetailsForDate";
	public static String  ACTION_GET_IN_OUT_DETAILS_FOR_DATE = "http://tempuri.org/Android_spGetInOutDetailsForDate";

	// InsertUpdateTime
	public static String  PROC_INSERT_UPDATE_TIME = "Android_spInsertUpdateTime";
	public static String  ACTION_INSERT_UPDATE_TIME = "http://tempuri.org/Android_spInsertUpdateTime";

	// GetUpdateTimeRequests
	public static String  PROC_GET_UPDATE_TIME_REQUEST = "Android_spGetUpdateTimeRequest";
	public static String  ACTION_GET_UPDATE_TIME_REQUEST = "http://tempuri.org/Android_spGetUpdateTimeRequest";

	// GetMovementUpdateRequests
	public static String  PROC_GET_MOVEMENT_UPDATE_REQUEST = "Android_spGetMovementUpdateRequest";
	public static String  ACTION_GET_MOVEMENT_UPDATE_REQUEST = "http://tempuri.org/Android_spGetMovementUpdateRequest"; 

	// insertTempInOutMovement
	public static String  PROC_INSERT_TEMP_IN_OUT_MOVEMENT = "Android_spInsertTempInOutMovement";
	public static String  ACTION_INSERT_TEMP_IN_OUT_MOVEMENT = "http://tempuri.org/Android_spInsertTempInOutMovement";

	// CheckLoginStatus
	public static String  PROC_GET_CHECK_LOGIN_STATUS = "Android_spGetCheckLoginStatus";
	public static String  ACTION_GET_CHECK_LOGIN_STATUS = "http://tempuri.org/Android_spGetCheckLoginStatus";

	// Insert Write To Company
	public static String  PROC_INSERT_WRITE_TO_COMPANY = "Android_spInsertWriteToGIL";
	/**
	 * The string value, not the constant's name, is what reaches the server. Renaming the field
	 * changes nothing on the wire, while editing the string changes which web method is called.
	 */
	public static String  ACTION_INSERT_WRITE_TO_COMPANY = "http://tempuri.org/Android_spInsertWriteToGIL";
	
	// Get Opertunity
	public static String  PROC_GET_OPERTUNITY = "Android_spGetOpertunity";
	public static String  ACTION_GET_OPERTUNITY = "http://tempuri.org/Android_spGetOpertunity";

	// Insert Opertunity Inquiry
	public static String  PROC_INSERT_OPERTUNITY_INQUIRY = "Android_spInsertOpertunityInquiry";
	public static String  ACTION_INSERT_OPERTUNITY_INQUIRY = "http://tempuri.org/Android_spInsertOpertunityInquiry";
	
	// Get Opertunity Inquiry Count
	public static String  PROC_GET_OPERTUNITY_INQUIRY_COUNT = "Android_spGetOpertunityInquiryCount";
	public static String  ACTION_GET_OPERTUNITY_INQUIRY_COUNT = "http://tempuri.org/Android_spGetOpertunityInquiryCount";

	// Get App Version
	public static String  PROC_GET_APP_VERSION = "Android_spGetGILAPP_Version";
	public static String  ACTION_GET_APP_VERSION = "http://tempuri.org/Android_spGetGILAPP_Version";


	/**
	 * Shows the exception's message for Toast.LENGTH_LONG; it suits the methods below, whose
	 * network-check failure carries a readable message. Toast needs a thread with a Looper, so
	 * call this from the main thread rather than from a worker that ran the failing request.
	 */
	public static void showToast(Context context, Exception e) 
	{
		Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
	}

	/**
	 * Reports true only when the device has a connected active network and an HTTP request to
	 * SERVICE_URL returns 200 within the timeouts; every other outcome, including any IOException,
	 * yields false. Because of the second step, this tests whether the service itself is
	 * reachable, not just the device's network.
	 */
	public static boolean isNetworkAvailable(Context cont) {

		boolean ret = false;

		// getSystemService is called on the given Context, so cont must be non-null. A null
		// context throws NullPointerException, which the try below does not cover.
		ConnectivityManager connectivity = (ConnectivityManager) cont
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo internetInfo = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network. In that case ret
		// stays false and no HTTP request is attempted.
		if (internetInfo != null) {
			// A network that exists but is still connecting, or is disconnected, also skips the
			// probe and returns false.
			if (internetInfo.isConnected()) {

				try {
					// A fresh connection is opened on every call and nothing is cached, so each
					// check costs a full round trip.
					URL url = new URL(SERVICE_URL);
					HttpURLConnection con = (HttpURLConnection) url
							.openConnection();
					// The read and connect timeouts are 2000 ms each. An unresponsive server
					// therefore blocks this method for about 2 s to connect plus up to 2 s more
					// for the response, after which it returns false through the IOException path.
					con.setReadTimeout(2000);
					con.setConnectTimeout(2000);
					con.connect();
					// The response code is read before disconnect, because disconnect releases the
					// connection.
					int response = con.getResponseCode();
					con.disconnect();
					// Only HTTP 200 counts. A redirect such as 301 or an error such as 500 falls
					// to the else branch and returns false even though the server answered.
					if (response == HttpURLConnection.HTTP_OK) {
						ret = true;
						Log.wtf("Connection", "Success !");
					} else {
						ret = false;
						// network issue
					}

				} catch (MalformedURLException e1) {
					// Reached only when SERVICE_URL has been reassigned to a string the URL
					// constructor rejects, for example one without a protocol.
					ret = false;
				} catch (IOException e) {
					// Covers timeouts, refused connections and TLS handshake failures, all of
					// which make the service count as unreachable.
					ret = false;
				}

			}
		}
		return ret;
	}

	/************************************************************************************************************
	 * Function Name   ::  insertTempInOutMovement
	 * 
	 * Description     ::  Insert Temporary In Out Movement
	 * 
	 * Parameters      ::	intEmpid, intResId, strValidReason
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String insertTempInOutMovement(Context contxt,
			Boolean isNetworkRequired, 
			int intEmpid, 
			int intResId, 
			String strValidReason)
	{
		// Starts true so that, when isNetworkRequired is false, no probe runs and the request is
		// sent straight away.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		// There are two layers of handling. Anything that fails before the request is sent, such
		// as no network or a null string argument, escapes through the outer catch as an
		// exception. Anything that fails inside the inner try becomes a returned message string.
		try
		{
			// isNetworkRequired is a Boolean, so passing null makes this test throw
			// NullPointerException on unboxing, which the outer catch rethrows to the caller.
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					// This is a checked Exception, so it cannot leave the method directly. The
					// outer catch rethrows it through sneakyThrow, and the caller receives this
					// same Exception object with its message intact, for example to pass to
					// showToast.
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_INSERT_TEMP_IN_OUT_MOVEMENT);
			request.b("intEmpid", intEmpid);
			request.b("intResId", intResId);
			// trim() on a null strValidReason throws NullPointerException here, outside the inner
			// try, so it reaches the caller instead of becoming "Please Try Again.". Leading and
			// trailing spaces are removed before sending, so "  late  " is sent as "late".
			request.b("strValidReason", strValidReason.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				// Everything from creating the connection onward sits in the inner try, so none of
				// its failures reach the caller as exceptions.
				xy connection = new xy(SERVICE_URL);
				// The reply is read back from the envelope's field a only after this call, so this
				// call must come before the cast that follows.
				connection.a(ACTION_INSERT_TEMP_IN_OUT_MOVEMENT, envelope);
				// A reply that is not an xu throws ClassCastException here and lands in the inner
				// catch.
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					// The c_() value is only logged; this method does not otherwise use it.
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					// The value at a_(0) is cast to xv. If a_(0) holds something else, the cast
					// fails and the method returns "Please Try Again.".
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					// The trimmed text of that value becomes the return, so a value with
					// surrounding spaces or newlines comes back without them.
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					// A null reply is reported with this fixed text rather than an exception, so
					// callers that compare the result with an expected server string must also
					// treat this text as a failure.
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				// Any exception in the call or in reading the reply is reduced to this fixed text
				// and the original exception is discarded, so a timeout and a malformed reply look
				// the same to the caller.
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			// The rethrow keeps the original exception object and type. Writing throw in front of
			// sneakyThrow lets the compiler treat the catch block as ending here, since
			// sneakyThrow never returns.
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  checkLogin
	 * 
	 * Description     ::  Check Login with Employee Id and Password
	 * 
	 * Parameters      ::	intEmpid, strPassword
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String checkLogin(Context contxt,
			Boolean isNetworkRequired, 
			int intEmpid, 
			String strPassword)
	{
		// Follows the same flow as insertTempInOutMovement. Only the web method, the two arguments
		// and the type of the nested reply value differ.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		// Declared xu because both the reply and its value at a_(0) are cast to xu below. If a_(0)
		// is an xv for this call, the cast fails and the method returns "Please Try Again.".
		xu value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_CHECK_LOGIN);
			request.b("intEmpid", intEmpid);
			// The password is trimmed before sending, so " pw " is checked as "pw". A null
			// password throws NullPointerException to the caller before any request goes out.
			request.b("strPassword", strPassword.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_CHECK_LOGIN, envelope);
				// value first holds the whole reply and is then overwritten with the nested value
				// at the a_(0) cast. The first two Log.d calls therefore describe the reply, and
				// the later ones describe the nested value.
				value = (xu) envelope.a; 
				if(value != null) 
				{
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", Integer.toString(value.c_()));
					value = (xu) value.a_(0);
					Log.d("Nested Return Result", value.toString());
					// Whatever text the service puts in the nested value is returned after
					// trimming. Callers tell it apart from the two fixed failure texts only by
					// comparing strings.
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				// Network failures during the call also end here after the probe has already
				// passed, for example when the service stops answering between the probe and the
				// request.
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			// Only failures that happen before the request is sent reach this point.
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  insertMovementUpdateRequest
	 * 
	 * Description     ::  Insert Movement Update Request
	 * 
	 * Parameters      ::	intEmpid, strDate, intMID, strOutTime, strInTime, intResId, strWorkReason, strValidReason
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String insertMovementUpdateRequest(Context contxt,
			Boolean isNetworkRequired, 
			int intEmpid, 
			String strDate,
			int intMID,
			String strOutTime,
			String strInTime,
			int intResId,
			String strWorkReason,
			String strValidReason)
	{
		// Uses the same two-layer handling as the other insert methods. It takes the most
		// arguments of any method here, eight, and sends them all in one request.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_INSERT_MOVEMENT_UPDATE_REQUEST);
			// Property names are sent exactly as written, including case. intEmpid here and
			// intEmpId in the list methods are therefore different names on the wire, and each
			// must match what its web method expects.
			request.b("intEmpid", intEmpid);
			// All five string arguments are trimmed before the connection is created. If any one
			// of them is null, the NullPointerException escapes to the caller and no request goes
			// out.
			request.b("strDate", strDate.trim());
			// intMID is the only value this request sends that updateMovementUpdateRequest does
			// not; otherwise the two use the same names.
			request.b("intMID", intMID);
			request.b("strOutTime", strOutTime.trim());
			request.b("strInTime", strInTime.trim());
			request.b("intResId", intResId);
			request.b("strWorkReason", strWorkReason.trim());
			request.b("strValidReason", strValidReason.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_INSERT_MOVEMENT_UPDATE_REQUEST, envelope);
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					// The text is passed back unchanged apart from trimming. Its content is not
					// checked, so an empty string from the service is returned as an empty string.
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					// Returned when the call completed but the envelope's field a is null.
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  insertOpertunityInquiry
	 * 
	 * Description     ::  Insert Opertunity Inquiry
	 * 
	 * Parameters      ::	intTitleId, strName, strMobileNo, strEmailId, intEmpid, strRemarks
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String insertOpertunityInquiry(Context contxt,
			Boolean isNetworkRequired, 
			int intTitleId,
			String strName,
			String strMobileNo,
			String strEmailId,
			int intEmpid, 
			String strRemarks)
	{
		// Sends a title id, four contact and remark strings and the employee id. The reply is
		// handled the same way as in the other insert methods.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_INSERT_OPERTUNITY_INQUIRY);
			// intTitleId and intEmpid are ints and cannot be null. The four strings that follow
			// are trimmed, so each must be non-null.
			request.b("intTitleId", intTitleId);
			request.b("strName", strName.trim());
			request.b("strMobileNo", strMobileNo.trim());
			// The email address is only trimmed, not validated, so any text is sent as given.
			request.b("strEmailId", strEmailId.trim());
			request.b("intEmpid", intEmpid);
			request.b("strRemarks", strRemarks.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_INSERT_OPERTUNITY_INQUIRY, envelope);
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				// The call is not retried; a failed call simply returns this text.
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  updateMovementUpdateRequest
	 * 
	 * Description     ::  Update Movement Update Request
	 * 
	 * Parameters      ::	intEmpid, strDate, strOutTime, strInTime, intResId, strWorkReason, strValidReason
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String updateMovementUpdateRequest(Context contxt,
			Boolean isNetworkRequired, 
			int intEmpid, 
			String strDate,
			String strOutTime,
			String strInTime,
			int intResId,
			String strWorkReason,
			String strValidReason)
	{
		// Mirrors insertMovementUpdateRequest, but sends to the update web method and has no
		// intMID argument, so the request carries seven values.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_UPDATE_MOVEMENT_UPDATE_REQUEST);
			// The employee id is sent under the name intEmpid, with a lower-case d. strDate,
			// strOutTime and strInTime are sent as trimmed text, so their format is whatever the
			// caller passes.
			request.b("intEmpid", intEmpid);
			request.b("strDate", strDate.trim());
			request.b("strOutTime", strOutTime.trim());
			request.b("strInTime", strInTime.trim());
			request.b("intResId", intResId);
			request.b("strWorkReason", strWorkReason.trim());
			request.b("strValidReason", strValidReason.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_UPDATE_MOVEMENT_UPDATE_REQUEST, envelope);
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  insertUpdateTime
	 * 
	 * Description     ::  Insert Update Time
	 * 
	 * Parameters      ::	intEmpid, strInTime, strOutTime, strDate, strReason, entryType
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String insertUpdateTime(
			Context contxt,
			Boolean isNetworkRequired, 
			int intEmpid, 
			String strInTime,
			String strOutTime,
			String strDate,
			String strReason,
			int entryType)
	{
		// Uses the same request-and-reply handling as the other insert methods, with six values
		// sent.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_INSERT_UPDATE_TIME);
			request.b("intEmpid", intEmpid);
			// strInTime comes before strOutTime in this method's parameter list, the reverse of
			// the movement request methods, so callers must pass the in time first.
			request.b("strInTime", strInTime.trim());
			request.b("strOutTime", strOutTime.trim());
			request.b("strDate", strDate.trim());
			request.b("strReason", strReason.trim());
			// The Java parameter entryType is sent under the name intEntryType. The web method
			// matches the wire name, not the parameter name.
			request.b("intEntryType", entryType);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_INSERT_UPDATE_TIME, envelope);
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  insertWriteToCompany
	 * 
	 * Description     ::  Insert Write To Company Message
	 * 
	 * Parameters      ::	strName, strMobileNo, strDetails
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String insertWriteToCompany(
			Context contxt,
			Boolean isNetworkRequired, 
			String strName,
			String strMobileNo,
			String strDetails)
	{
		// The only insert method that sends no employee id; the request carries just the three
		// trimmed strings.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_INSERT_WRITE_TO_COMPANY);
			request.b("strName", strName.trim());
			request.b("strMobileNo", strMobileNo.trim());
			request.b("strDetails", strDetails.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_INSERT_WRITE_TO_COMPANY, envelope);
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getHolidays
	 * 
	 * Description     ::  Get List of All Holidays
	 * 
	 * Parameters      ::	[None]
	 * 
	 * @return         ::  ArrayList Of HolidayItem
	 ************************************************************************************************************/
	public ArrayList<HolidayItem> getHolidays(Context contxt, Boolean isNetworkRequired)
	{
		// Unlike the String methods, list methods report a failed call by returning an empty or
		// partly filled list rather than a message. An empty result can therefore mean either no
		// data or a failure.
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// The cache is replaced only after the network check passes, so a failed check leaves
			// the previous holidays in place. From this point, a failed call leaves
			// DataCache.holidays empty. A new list is assigned rather than the old one being
			// cleared, so lists returned by earlier calls keep their old contents.
			DataCache.holidays = new ArrayList<HolidayItem>();

			// This web method takes no arguments, so no properties are added to the request.
			xu request = new xu(NAMESPACE, PROC_GET_HOLIDAY);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_HOLIDAY, envelope);
				value = (xu) envelope.a;
				// A null reply skips the loop, and the method returns the empty list with no
				// message.
				if(value != null) {
					// rows is taken from a_(0) before anything is logged. If that value is not an
					// xu, the ClassCastException jumps to the inner catch and the empty list is
					// returned.
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					// The loop runs for i from 0 while i < rows.c_() and reads each row with
					// rows.a_(i). A row that is not an xv stops the loop at that point.
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						// split takes a regular expression, so the pipe is escaped. Unescaped, the
						// pattern would split between every character, turning "A|B" into "A",
						// "|", "B"; escaped, "A|B" becomes "A" and "B".
						final String[] arrayStrings =  row.toString().split("\\|");
						HolidayItem newHolidayItem = new HolidayItem();
						// Column 0 is stored as the date and column 1 as the day. String.split
						// drops trailing empty strings, so a row "A|" gives a one-element array
						// and arrayStrings[1] throws ArrayIndexOutOfBoundsException. Rows already
						// added stay in the list, and no later rows are read.
						newHolidayItem.setDate( String.valueOf(arrayStrings[0]));
						newHolidayItem.setDay( String.valueOf(arrayStrings[1]));
						DataCache.holidays.add(newHolidayItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				// The exception is only printed to standard output, not to Log, and the method
				// still returns the list as filled so far.
				System.out.println("::::"+e.getMessage());
			}
			// Returns the same list object stored in DataCache.holidays, so changes a caller makes
			// to it are visible through the cache, and the reverse.
			return DataCache.holidays;
		} catch (Exception e) {
			// Exceptions raised before the inner try, such as the network-check failure, leave the
			// method here unchanged.
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getJobDetails
	 * 
	 * Description     ::  Get List of Job Details
	 * 
	 * Parameters      ::	intEmpId
	 * 
	 * @return         ::  ArrayList Of Notice
	 ************************************************************************************************************/
	public ArrayList<Notice> getJobDetails(Context contxt, Boolean isNetworkRequired, int intEmpId) 
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// Reset to a new empty list before the request, so DataCache.jobDetails holds only
			// rows parsed by the latest call that got past the network check.
			DataCache.jobDetails = new ArrayList<Notice>();

			xu request = new xu(NAMESPACE, PROC_GET_JOB_DETAILS);
			// The employee id is sent as intEmpId, with a capital I, unlike the intEmpid name used
			// by the login and insert calls.
			request.b("intEmpId", intEmpId);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_JOB_DETAILS, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					// rows must be an xu for any Notice to be built; otherwise the empty list is
					// returned.
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						Notice newNoticeItem = new Notice();
						// Each row yields a Notice with column 0 as the title and column 1 as the
						// body; any further columns are ignored.
						newNoticeItem.setTitle( String.valueOf(arrayStrings[0]));
						newNoticeItem.setBody( String.valueOf(arrayStrings[1]));
						DataCache.jobDetails.add(newNoticeItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.jobDetails;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getMonthList
	 * 
	 * Description     ::  Get List of All Months For Each Year
	 * 
	 * Parameters      ::	intEmpId, intYear
	 * 
	 * @return         ::  ArrayList Of Months
	 ************************************************************************************************************/
	public ArrayList<String> getMonthList(Context contxt, Boolean isNetworkRequired, int intEmpId, int intYear) 
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// Replaced on every call, so months for one year never mix with months from a year
			// requested earlier.
			DataCache.months = new ArrayList<String>();

			xu request = new xu(NAMESPACE, PROC_GET_MONTH);
			// The employee id and year are both ints, sent as intEmpId and intYear. The year is
			// sent as given, with no range check.
			request.b("intEmpId", intEmpId);
			request.b("intYear", intYear);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_MONTH, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						// Only column 0 of each row is kept: a row "A|B" adds "A", and a row
						// without a pipe adds its whole text. A row made only of pipes splits to
						// an empty array and throws here.
						DataCache.months.add(String.valueOf(arrayStrings[0]));
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.months;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getAttendanceInOut
	 * 
	 * Description     ::  Get List of Attendance
	 * 
	 * Parameters      ::	intEmpId, intMonth, intYear
	 * 
	 * @return         ::  ArrayList Of Event
	 ************************************************************************************************************/
	public ArrayList<Event> getAttendanceInOut(Context contxt, Boolean isNetworkRequired, int intEmpId, int intMonth, int intYear) 
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// Resets the attendance cache on every request, so switching month or year replaces
			// earlier results rather than merging with them.
			DataCache.attendanceRecords = new ArrayList<Event>();

			xu request = new xu(NAMESPACE, PROC_GET_ATTENDANCE_IN_OUT);
			// The month and year are sent as ints with no range check; the month numbering the
			// service expects is not enforced here.
			request.b("intEmpId", intEmpId);
			request.b("intMonth", intMonth);
			request.b("intYear", intYear);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_ATTENDANCE_IN_OUT, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						Event newEventItem = new Event();
						// Seven columns are mapped in order: date, in time, out time, total hours,
						// status code, status text and approved reason. Each row needs all seven
						// fields. Because split drops trailing empty fields, a row whose approved
						// reason is empty, ending in "|", throws at index 6 and ends the loop.
						newEventItem.setDate(String.valueOf(arrayStrings[0]));
						newEventItem.setInTime(String.valueOf(arrayStrings[1]));
						newEventItem.setOutTime( String.valueOf(arrayStrings[2]));
						newEventItem.setTotalHours( String.valueOf(arrayStrings[3]));
						newEventItem.setStatusCode( String.valueOf(arrayStrings[4]));
						newEventItem.setStatusText( String.valueOf(arrayStrings[5]));
						newEventItem.setApprovedReason( String.valueOf(arrayStrings[6]));
						DataCache.attendanceRecords.add(newEventItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.attendanceRecords;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  setPassword
	 * 
	 * Description     ::  Set Password
	 * 
	 * Parameters      ::	intEmpid, strPassword
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String setPassword(Context contxt,
			Boolean isNetworkRequired, 
			int intEmpid, 
			String strPassword)
	{
		// Sends to the set-password web method with the same two argument names as checkLogin.
		// Like the insert methods, it reads the nested reply value as an xv.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_SET_PASSWORD);
			request.b("intEmpid", intEmpid);
			// The new password is trimmed, so spaces at either end never reach the server.
			request.b("strPassword", strPassword.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_SET_PASSWORD, envelope);
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getAddCareerList
	 * 
	 * Description     ::  Get List of All Careers
	 * 
	 * Parameters      ::	None
	 * 
	 * @return         ::  ArrayList Of AddCareerItem
	 ************************************************************************************************************/
	public ArrayList<AddCareerItem> getAddCareerList(Context contxt, Boolean isNetworkRequired)
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// The career list returned is the same object stored in DataCache.careers, and it is
			// emptied before the request is sent.
			DataCache.careers = new ArrayList<AddCareerItem>();

			xu request = new xu(NAMESPACE, PROC_ADD_CAREER_SELECT_ALL);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_ADD_CAREER_SELECT_ALL, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						AddCareerItem newCareerItem = new AddCareerItem();
						// Columns 0 to 6 fill user id, title, position, location, qualification,
						// experience and compensation; column 7 is not read, and column 8 supplies
						// the contact. A row must split into at least nine fields, so one whose
						// last fields are empty is shortened by split and throws at index 8.
						newCareerItem.setUserId( String.valueOf(arrayStrings[0]));
						newCareerItem.setTitle( String.valueOf(arrayStrings[1]));
						newCareerItem.setPosition( String.valueOf(arrayStrings[2]));
						newCareerItem.setLocation( String.valueOf(arrayStrings[3]));
						newCareerItem.setQualification( String.valueOf(arrayStrings[4]));
						newCareerItem.setExperience( String.valueOf(arrayStrings[5]));
						newCareerItem.setCompensation( String.valueOf(arrayStrings[6]));
						newCareerItem.setContact( String.valueOf(arrayStrings[8]));
						DataCache.careers.add(newCareerItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.careers;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getYearList
	 * 
	 * Description     ::  Get List of All Years For Each Employee
	 * 
	 * Parameters      ::	intEmpid
	 * 
	 * @return         ::  ArrayList Of Years
	 ************************************************************************************************************/
	public ArrayList<String> getYearList(Context contxt, Boolean isNetworkRequired, int intEmpid)
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// Replaced before the request, so a failed call leaves the year cache empty.
			DataCache.years = new ArrayList<String>();

			xu request = new xu(NAMESPACE, PROC_GET_YEAR);
			// The Java parameter is intEmpid, but the name sent is intEmpId with a capital I,
			// matching the other list methods rather than the parameter.
			request.b("intEmpId", intEmpid);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_YEAR, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						// Years are stored as the text of column 0, with no numeric parsing or
						// sorting, so they keep the order the service sends.
						DataCache.years.add(String.valueOf(arrayStrings[0]));
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.years;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getOpertunities
	 * 
	 * Description     ::  Get List of Opertunities
	 * 
	 * Parameters      ::	None
	 * 
	 * @return         ::  ArrayList Of Member
	 ************************************************************************************************************/
	public ArrayList<Member> getOpertunities(Context contxt, Boolean isNetworkRequired)
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// The returned Member list is the same object stored in DataCache.opportunities.
			DataCache.opportunities = new ArrayList<Member>();

			xu request = new xu(NAMESPACE, PROC_GET_OPERTUNITY);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_OPERTUNITY, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						Member newMemberItem = new Member();
						// Column 0 becomes the key, and columns 2 to 5 become job id, head, image
						// URL and title; column 1 is not read. Each row needs at least six fields
						// after split.
						newMemberItem.setKey( String.valueOf(arrayStrings[0]));
						newMemberItem.setJobId( String.valueOf(arrayStrings[2]));
						newMemberItem.setHead( String.valueOf(arrayStrings[3]));
						// The image URL is stored as plain text; nothing here fetches or checks
						// it.
						newMemberItem.setImageUrl( String.valueOf(arrayStrings[4]));
						newMemberItem.setTitle( String.valueOf(arrayStrings[5]));
						DataCache.opportunities.add(newMemberItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.opportunities;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getUpdateTimeRequests
	 * 
	 * Description     ::  Get List of All Update Time Request
	 * 
	 * Parameters      ::	intEmpId
	 * 
	 * @return         ::  ArrayList Of Contact
	 ************************************************************************************************************/
	public ArrayList<Contact> getUpdateTimeRequests(Context contxt, Boolean isNetworkRequired, int intEmpId)
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// A new list is assigned for each call, so requests fetched earlier never remain once
			// a call gets past the network check.
			DataCache.updateTimeRequests = new ArrayList<Contact>();

			xu request = new xu(NAMESPACE, PROC_GET_UPDATE_TIME_REQUEST);
			request.b("intEmpId", intEmpId);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_UPDATE_TIME_REQUEST, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						Contact newContactItem = new Contact();
						// Columns 0 to 6 map to date, status, in time, out time, reason, admin
						// reason and extra, so each row needs seven fields after split.
						newContactItem.setDate(String.valueOf(arrayStrings[0]));
						newContactItem.setStatus(String.valueOf(arrayStrings[1]));
						newContactItem.setInTime( String.valueOf(arrayStrings[2]));
						newContactItem.setOutTime( String.valueOf(arrayStrings[3]));
						newContactItem.setReason( String.valueOf(arrayStrings[4]));
						newContactItem.setAdminReason( String.valueOf(arrayStrings[5]));
						newContactItem.setExtra( String.valueOf(arrayStrings[6]));
						DataCache.updateTimeRequests.add(newContactItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.updateTimeRequests;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getInOutTranDetails
	 * 
	 * Description     ::  Get List of All In Out Transaction Details
	 * 
	 * Parameters      ::	intEmpId, strDate
	 * 
	 * @return         ::  ArrayList Of InOutTranItem
	 ************************************************************************************************************/
	public ArrayList<InOutTranItem> getInOutTranDetails(Context contxt, Boolean isNetworkRequired, int intEmpId, String strDate)
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// The cache is emptied before strDate is trimmed. A null strDate therefore leaves
			// DataCache.inOutTranDetails empty and then throws NullPointerException to the caller.
			DataCache.inOutTranDetails = new ArrayList<InOutTranItem>();

			xu request = new xu(NAMESPACE, PROC_GET_IN_OUT_TRAN_DETAILS);
			request.b("intEmpId", intEmpId);
			request.b("strDate", strDate.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_IN_OUT_TRAN_DETAILS, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						InOutTranItem newInOutTranItem = new InOutTranItem();
						// Column 0 is the reason number. Out time comes before in time in columns
						// 1 and 2, the reverse of getInOutDetailsForDate, followed by reason type
						// and remarks.
						newInOutTranItem.setReasonNo(String.valueOf(arrayStrings[0]));
						newInOutTranItem.setOutTime(String.valueOf(arrayStrings[1]));
						newInOutTranItem.setInTime(String.valueOf(arrayStrings[2]));
						newInOutTranItem.setReasonType(String.valueOf(arrayStrings[3]));
						newInOutTranItem.setRemarks( String.valueOf(arrayStrings[4]));
						DataCache.inOutTranDetails.add(newInOutTranItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.inOutTranDetails;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getOpertunityInquiryCount
	 * 
	 * Description     ::  Get Opertunity Inquiry Count
	 * 
	 * Parameters      ::	None
	 * 
	 * @return         ::  Inquiry Count or Failure Message
	 ************************************************************************************************************/
	public String getOpertunityInquiryCount(Context contxt, Boolean isNetworkRequired)
	{
		// Returns the count as text, not a number. A caller that parses it gets a
		// NumberFormatException on either fixed failure message, so it must check for those first.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_GET_OPERTUNITY_INQUIRY_COUNT);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_OPERTUNITY_INQUIRY_COUNT, envelope);
				value = (xu) envelope.a; 
				if(value != null) 
				{
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", Integer.toString(value.c_()));
					// As in checkLogin, the nested value is cast to xu, so the count must arrive
					// in that form for the cast to succeed.
					value = (xu) value.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  insertIdea
	 * 
	 * Description     ::  Insert Idea 
	 * 
	 * Parameters      ::	intEmpid, strIdea
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String insertIdea(Context contxt,
			Boolean isNetworkRequired, 
			int intEmpid, 
			String strIdea)
	{
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_INSERT_IDEA);
			request.b("intEmpid", intEmpid);
			// The idea text is only trimmed and its length is not checked here, so any limit is
			// the service's.
			request.b("strIdea", strIdea.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_INSERT_IDEA, envelope);
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getMovementUpdateRequests
	 * 
	 * Description     ::  Get List of All Movement Update Requests
	 * 
	 * Parameters      ::	intEmpId
	 * 
	 * @return         ::  ArrayList Of Offer
	 ************************************************************************************************************/
	public ArrayList<Offer> getMovementUpdateRequests(Context contxt, Boolean isNetworkRequired, int intEmpId)
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// Emptied before the request; the Offer list returned is this same cached object.
			DataCache.movementUpdateRequests = new ArrayList<Offer>();

			xu request = new xu(NAMESPACE, PROC_GET_MOVEMENT_UPDATE_REQUEST);
			request.b("intEmpId", intEmpId);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_MOVEMENT_UPDATE_REQUEST, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						Offer newOfferItem = new Offer();
						// All nine columns, 0 to 8, are read: date, code, status, new in time, end
						// date, new out time, terms, valid reason and reject reason. A row with
						// fewer than nine fields after split, including one whose reject reason is
						// empty and trailing, throws at the first missing index.
						newOfferItem.setDate( String.valueOf(arrayStrings[0]));
						newOfferItem.setCode( String.valueOf(arrayStrings[1]));
						newOfferItem.setStatus( String.valueOf(arrayStrings[2]));
						newOfferItem.setNewInTime( String.valueOf(arrayStrings[3]));
						newOfferItem.setEndDate( String.valueOf(arrayStrings[4]));
						newOfferItem.setNewOutTime( String.valueOf(arrayStrings[5]));
						newOfferItem.setTerms( String.valueOf(arrayStrings[6]));
						newOfferItem.setValidReason( String.valueOf(arrayStrings[7]));
						newOfferItem.setRejectReason( String.valueOf(arrayStrings[8]));
						DataCache.movementUpdateRequests.add(newOfferItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.movementUpdateRequests;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getAppVersion
	 * 
	 * Description     ::  Get App Version
	 * 
	 * Parameters      ::	None
	 * 
	 * @return         ::  App Version or Failure Message
	 ************************************************************************************************************/
	public String getAppVersion(Context contxt, Boolean isNetworkRequired)
	{
		// The version comes back as the service's text. Comparing it with the installed version is
		// left to the caller, which must also recognise the two fixed failure texts.
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_GET_APP_VERSION);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_APP_VERSION, envelope);
				value = (xu) envelope.a; 
				if(value != null) 
				{
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", Integer.toString(value.c_()));
					// value is overwritten with the nested xu, and its trimmed text is the
					// returned version string.
					value = (xu) value.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getCheckLoginStatus
	 * 
	 * Description     ::  Check Login Status
	 * 
	 * Parameters      ::	intId
	 * 
	 * @return         ::  Login Status or Failure Message
	 ************************************************************************************************************/
	public String getCheckLoginStatus(Context contxt, Boolean isNetworkRequired, int intId)
	{
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_GET_CHECK_LOGIN_STATUS);
			// The only request that sends an id under the name intId; the value is sent as given.
			request.b("intId", intId);
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_CHECK_LOGIN_STATUS, envelope);
				value = (xu) envelope.a; 
				if(value != null) 
				{
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", Integer.toString(value.c_()));
					// As in checkLogin, the nested value must be an xu; otherwise the status call
					// returns "Please Try Again.".
					value = (xu) value.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getInOutTranList
	 * 
	 * Description     ::  Get List of All In Out Transaction
	 * 
	 * Parameters      ::	intEmpId, strDate
	 * 
	 * @return         ::  ArrayList Of InOutTranListItem
	 ************************************************************************************************************/
	public ArrayList<InOutTranListItem> getInOutTranList(Context contxt, Boolean isNetworkRequired, int intEmpId, String strDate)
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// As in getInOutTranDetails, the cache is reset before strDate is trimmed, so a null
			// date empties DataCache.inOutTranList and then throws.
			DataCache.inOutTranList = new ArrayList<InOutTranListItem>();

			xu request = new xu(NAMESPACE, PROC_GET_IN_OUT_TRAN_LIST);
			request.b("intEmpId", intEmpId);
			request.b("strDate", strDate.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				// ACTION_GET_IN_OUT_TRAN_LIST holds the same value as
				// ACTION_GET_IN_OUT_TRAN_DETAILS, so both methods reach the same web method and
				// differ only in how they read each row.
				connection.a(ACTION_GET_IN_OUT_TRAN_LIST, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						InOutTranListItem newInOutTranListItem = new InOutTranListItem();
						// Four columns are read: request id, out time, in time and reason. Any
						// further columns in the row are ignored.
						newInOutTranListItem.setRequestId( String.valueOf(arrayStrings[0]));
						newInOutTranListItem.setOutTime( String.valueOf(arrayStrings[1]));
						newInOutTranListItem.setInTime( String.valueOf(arrayStrings[2]));
						newInOutTranListItem.setReason( String.valueOf(arrayStrings[3]));
						DataCache.inOutTranList.add(newInOutTranListItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.inOutTranList;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  checkUpdateTimeRequest
	 * 
	 * Description     ::  Check Update Time Request For a Date
	 * 
	 * Parameters      ::	intEmpid, strDate
	 * 
	 * @return         ::  Success/Failure Message
	 ************************************************************************************************************/
	public String checkUpdateTimeRequest(Context contxt,
			Boolean isNetworkRequired, 
			int intEmpid, 
			String strDate)
	{
		boolean connected = true;
		// Defining Return Variable 
		String returnValue = "";
		xv value = null;
		try
		{
			if (isNetworkRequired) 
			{
				connected = isNetworkAvailable(contxt);
				if (!connected) 
				{
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}
			// Call Web Service Here 
			xu request = new xu(NAMESPACE, PROC_CHECK_UPDATE_TIME_REQUEST);
			request.b("intEmpid", intEmpid);
			// The date is trimmed and sent as text, so its format must already match what the
			// service expects.
			request.b("strDate", strDate.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try
			{
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_CHECK_UPDATE_TIME_REQUEST, envelope);
				xu bodyInSoapObject = (xu) envelope.a; 
				if(bodyInSoapObject != null) 
				{
					Log.d("Return Result", bodyInSoapObject.toString());
					Log.d("Return Result Count", Integer.toString(bodyInSoapObject.c_()));
					// The result of the check is the trimmed text of the xv at a_(0). This method
					// returns no boolean, so callers compare the string.
					value = (xv) bodyInSoapObject.a_(0);
					Log.d("Nested Return Result", value.toString());
					returnValue = value.toString().trim();
					Log.d("Value is : ", returnValue);
				}
				else
				{
					returnValue = "No Response For Database Connection";
				}
			}
			catch(Exception e)
			{
				returnValue = "Please Try Again.";
			}
			return (returnValue);
		}
		catch(Exception ex)
		{   
			throw sneakyThrow(ex);
		}
	}

	/************************************************************************************************************
	 * Function Name   ::  getInOutDetailsForDate
	 * 
	 * Description     ::  Get List of In Out Details For a Particular Date
	 * 
	 * Parameters      ::	intEmpId, strDate
	 * 
	 * @return         ::  ArrayList Of InOutDetailsItem
	 ************************************************************************************************************/
	public ArrayList<InOutDetailsItem> getInOutDetailsForDate(Context contxt, Boolean isNetworkRequired, int intEmpId, String strDate)
	{
		boolean connected = true;
		xu value = null;
		try
		{
			if (isNetworkRequired) {
				connected = isNetworkAvailable(contxt);
				if (!connected) {
					throw (new Exception("Can not find active connection. Try again later."));
				}
			}

			// Reset before the date is trimmed, so a null strDate empties DataCache.inOutDetails
			// before the NullPointerException reaches the caller.
			DataCache.inOutDetails = new ArrayList<InOutDetailsItem>();

			xu request = new xu(NAMESPACE, PROC_GET_IN_OUT_DETAILS_FOR_DATE);
			request.b("intEmpId", intEmpId);
			request.b("strDate", strDate.trim());
			xw envelope = new xw(110);
			envelope.a(request);
			envelope.o = true;
			try {
				xy connection = new xy(SERVICE_URL);
				connection.a(ACTION_GET_IN_OUT_DETAILS_FOR_DATE, envelope);
				value = (xu) envelope.a;
				if(value != null) {
					xu rows = (xu) value.a_(0);
					Log.d("Return Result", value.toString());
					Log.d("Return Result Count", String.valueOf(value.c_()));
					for (int i = 0; i < rows.c_(); i++) {
						xv row = (xv) rows.a_(i);
						Log.d("For Loop Result : ", row.toString());
						final String[] arrayStrings =  row.toString().split("\\|");
						InOutDetailsItem newInOutDetailsItem = new InOutDetailsItem();
						// Column 0 is the in time and column 1 the out time. A row whose out time
						// is empty and trailing splits to one field and throws at index 1.
						newInOutDetailsItem.setInTime(String.valueOf(arrayStrings[0]));
						newInOutDetailsItem.setOutTime(String.valueOf(arrayStrings[1]));
						DataCache.inOutDetails.add(newInOutDetailsItem);
						Log.d("Added In List", "Added In List");
					}
				}
			} catch (Exception e) {
				System.out.println("::::"+e.getMessage());
			}
			return DataCache.inOutDetails;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it on the caller
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at run time, and at each call site T is inferred as
		// RuntimeException, so any Throwable, checked or not, is thrown unchanged without the
		// caller declaring it. The RuntimeException return type is never produced; it only lets
		// callers write throw sneakyThrow(e).
		throw (T) thrown;
	}

}
