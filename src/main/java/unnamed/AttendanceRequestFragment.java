/*
 * Runs an attendance request screen where an employee picks a date and files either a correction
 * of that day's in/out times or a movement (a period out of the office with a reason). onClick is
 * the hub: it validates inputs, toggles which panels are visible, opens date and time pickers, and
 * starts AsyncTasks that call ApiClient off the main thread. Each task's onPostExecute shows the
 * server's answer and swaps panels back. The time pickers share the pickerTarget field, which
 * onTimeSet reads to decide which field gets the chosen time. The progressDialog field is shared
 * by all tasks, and the list rows are read from DataCache.inOutTranList, which the list adapter
 * and the row update link both index by position.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorralix.gil.AllRequestsActivity;
import com.dorralix.gil.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The fragment registers itself as the click, date-set and time-set listener, so every picker and
 * most buttons route back into onClick, onDateSet or onTimeSet on this one instance.
 */
public class AttendanceRequestFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

		/**
		 * selectedDate is copied from dateView when Done is pressed and reused later when loading
		 * times. timeText and amPm hold the last formatted picker result. pickerTarget is set just
		 * before a time picker opens and names the field that result is written to.
		 */
		String selectedDate, timeText,amPm,pickerTarget;
		/**
		 * Parsed from SessionData.employeeId in onCreateView, so a non-numeric id there throws
		 * NumberFormatException before any view is bound.
		 */
		int employeeId;
		
		TextView nameView,outTimeView,dateView,viewButton,calendarButton,upOutReason,upOutTime,upInTime,inTime,addDayButton,moveDate,date;	
		EditText inShouldBe,outShouldBe,moveOutTime,moveInTime,moveReason,officeWork,reason,upInShouldBe,upOutShouldBe,upReason,upOfficeReason;
		
		Button doneButton,sendButton,cancelButton,moveSendButton,moveCancelButton,upCancelButton,moveAllCancelButton,upSendButton;
		
		RadioButton inOutButton,movementButton;
		RadioGroup requestGroup;
		
		CheckBox inTimeBox,outTimeBox;
		
		ProgressDialog progressDialog;
		DatePickerDialog datePicker;
		
		Spinner reasonSpinner,upReasonSpinner;
		
		RequestListAdapter listAdapter;
		ListView requestList; 
		
		LinearLayout updateLayout, selectionLayout , moveLayout ,addRequestLayout ,tableReasonLayout ,upRequestLayout ,moveAddLayout ,officeWorkLayout,upMoveOfficeLayout;
		RelativeLayout dateLayout;
		
		TableLayout inTable,outTable;

			
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
			View rootView=inflater.inflate(R.layout.sample, container, false);
			
			employeeId = Integer.parseInt(SessionData.employeeId);
			
			nameView = (TextView) rootView.findViewById(R.id.tv_name);
			nameView.setText(SessionData.employeeName+" ( "+SessionData.employeeId+" ) ");
			
			requestGroup = (RadioGroup) rootView.findViewById(R.id.rg_request);	
			inOutButton=(RadioButton) rootView.findViewById(R.id.rb_inout);
			movementButton=(RadioButton) rootView.findViewById(R.id.rb_movement);

			calendarButton = (TextView)rootView.findViewById(R.id.tv_cal);	
			calendarButton.setBackgroundColor(Color.parseColor("#F97506"));
			
			inTable = (TableLayout)rootView.findViewById(R.id.tl_in);
			
			outTable = (TableLayout)rootView.findViewById(R.id.tl_out);
			
			moveDate = (TextView)rootView.findViewById(R.id.tv_datem);
			
			date = (TextView)rootView.findViewById(R.id.tv_date);
			
			inTimeBox = (CheckBox)rootView.findViewById(R.id.chk_intime);
			
			outTimeBox = (CheckBox)rootView.findViewById(R.id.chk_outtime);
			
			updateLayout = (LinearLayout)rootView.findViewById(R.id.ll_updaterequest);
			
			selectionLayout = (LinearLayout)rootView.findViewById(R.id.ll_selection);
			
			moveLayout = (LinearLayout)rootView.findViewById(R.id.ll_moverequest);
				
			dateLayout = (RelativeLayout)rootView.findViewById(R.id.ll_date);
			
			addRequestLayout = (LinearLayout)rootView.findViewById(R.id.ll_addrequest);
			
			tableReasonLayout = (LinearLayout)rootView.findViewById(R.id.ll_tablereason);
		
			upRequestLayout = (LinearLayout)rootView.findViewById(R.id.ll_uprequest);
			
			moveAddLayout = (LinearLayout)rootView.findViewById(R.id.ll_movadd);
			
			officeWorkLayout = (LinearLayout)rootView.findViewById(R.id.ll_ofcwork);
			
			dateView = (TextView)rootView.findViewById(R.id.et_bdate);
			
			doneButton  = (Button)rootView.findViewById(R.id.btn_done);

			cancelButton = (Button)rootView.findViewById(R.id.btn_cancel);
			
			sendButton = (Button)rootView.findViewById(R.id.btn_send);
			
			moveCancelButton = (Button)rootView.findViewById(R.id.btn_mcancel);
			
			moveSendButton = (Button)rootView.findViewById(R.id.btn_msend);
			
			upCancelButton = (Button)rootView.findViewById(R.id.btn_upcancel);
			
			moveAllCancelButton = (Button)rootView.findViewById(R.id.btn_mallcancel);
			
			outShouldBe = (EditText)rootView.findViewById(R.id.tv_outshouldbe);

			inShouldBe = (EditText)rootView.findViewById(R.id.tv_inshouldbe);
			
			moveInTime = (EditText)rootView.findViewById(R.id.et_mintime);
			
			moveOutTime = (EditText)rootView.findViewById(R.id.et_moutime);
			
			moveReason = (EditText)rootView.findViewById(R.id.tv_mreason);
			
			officeWork = (EditText)rootView.findViewById(R.id.et_officework);
			
			addDayButton = (TextView)rootView.findViewById(R.id.tv_addday);
			
			requestList = (ListView)rootView.findViewById(R.id.lv_list); 
			
			viewButton = (TextView)rootView.findViewById(R.id.tv_view);	
			
			upOutReason = (TextView)rootView.findViewById(R.id.tv_upoutreason);
			
			upOutTime = (TextView)rootView.findViewById(R.id.tv_upouttime);
			
			upOutShouldBe = (EditText)rootView.findViewById(R.id.tv_upoutshouldbe);
			
			upInTime = (TextView)rootView.findViewById(R.id.tv_upintime);

			upInShouldBe = (EditText)rootView.findViewById(R.id.tv_upinshouldbe);
			
			upReason = (EditText)rootView.findViewById(R.id.tv_upreason);
			
			upSendButton = (Button)rootView.findViewById(R.id.btn_upsend); 
			
			upReasonSpinner = (Spinner)rootView.findViewById(R.id.spn_upreason);
			
			upMoveOfficeLayout = (LinearLayout)rootView.findViewById(R.id.ll_upmovofc);
			
			upOfficeReason = (EditText)rootView.findViewById(R.id.et_upofcreason);
			
			inTime = (TextView)rootView.findViewById(R.id.tv_intime);
			
			outTimeView = (TextView)rootView.findViewById(R.id.tv_outtime);
			
			reason = (EditText)rootView.findViewById(R.id.tv_reason);
			
			
			// The adapter is built over DataCache.inOutTranList and then detached again, so the
			// list shows no rows until LoadRequestsTask attaches a fresh adapter.
			listAdapter = new RequestListAdapter(getActivity().getApplicationContext(),DataCache.inOutTranList);
			requestList.setFastScrollEnabled(true);
			requestList.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();
			requestList.setAdapter(null);
					
			reasonSpinner = (Spinner)rootView.findViewById(R.id.spn_reason);

			// The office-work detail field is shown only while the add-movement spinner holds the
			// item whose text equals "Office Work", ignoring case.
			reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			        
			    	if(reasonSpinner.getSelectedItem().toString().equalsIgnoreCase("Office Work"))
		    		{
			    		officeWorkLayout.setVisibility(View.VISIBLE);
		    		}
		    		else
		    		{
		    			officeWorkLayout.setVisibility(View.GONE);
		    		}
			    }

			    @Override
			    public void onNothingSelected(AdapterView<?> parent) {}
			});
			
			// Same rule for the update panel: its office-reason layout is visible only while
			// "Office Work" is selected in upReasonSpinner.
			upReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			        
			    	if(upReasonSpinner.getSelectedItem().toString().equalsIgnoreCase("Office Work"))
		    		{
			    		upMoveOfficeLayout.setVisibility(View.VISIBLE);
		    		}
		    		else
		    		{
		    			upMoveOfficeLayout.setVisibility(View.GONE);
		    		}
			    }

			    @Override
			    public void onNothingSelected(AdapterView<?> parent) {}
			});
			
			// Wraps the link text in an UnderlineSpan over its full length so it reads as a link.
			// The row adapter styles its update link the same way.
			String s = addDayButton.getText().toString();
			SpannableString content = new SpannableString(s);
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			addDayButton.setText(content);
			addDayButton.setTextColor(Color.parseColor("#0489B1"));
			
			// The font is loaded from the app's assets and applied only to the calendar and view
			// buttons, so their text is drawn with the glyphs of that font.
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
			calendarButton.setTypeface(font);	
			viewButton.setTypeface(font);
			
			// All these views share the single onClick switch below. Any view added here needs a
			// matching case there, or its clicks are ignored.
			calendarButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);
			outShouldBe.setOnClickListener(this);
			inShouldBe.setOnClickListener(this);
			sendButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			addDayButton.setOnClickListener(this);
			moveCancelButton.setOnClickListener(this);
			moveOutTime.setOnClickListener(this);
			moveInTime.setOnClickListener(this);
			moveSendButton.setOnClickListener(this);
			viewButton.setOnClickListener(this);
			upCancelButton.setOnClickListener(this);
			moveAllCancelButton.setOnClickListener(this);
			upOutShouldBe.setOnClickListener(this);
			upInShouldBe.setOnClickListener(this);
			
			// Switching the request type resets the visible panels. In/out shows both time
			// checkboxes, and movement hides them and the update panel. In both cases the date row
			// and selection row come back.
			requestGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		    
				@Override
	            public void onCheckedChanged(RadioGroup group, int checkedId)
	            {
		            if(checkedId==R.id.rb_inout)
		            {
		            	dateLayout.setVisibility(View.VISIBLE);
		            	moveLayout.setVisibility(View.GONE);
		            	inTimeBox.setVisibility(View.VISIBLE);
		            	outTimeBox.setVisibility(View.VISIBLE);
		            	selectionLayout.setVisibility(View.VISIBLE);
		            }
		            else 
		            {
		            	// Hiding updateLayout here means a correction form opened earlier does not
		            	// stay on screen after switching to movement.
		            	dateLayout.setVisibility(View.VISIBLE);
		            	inTimeBox.setVisibility(View.GONE);
		            	outTimeBox.setVisibility(View.GONE);
		            	updateLayout.setVisibility(View.GONE);
		            	selectionLayout.setVisibility(View.VISIBLE);
		            }

		        }
			});
			
			return rootView;
			
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);		
		}
		
		/**
		 * Shared by all six time pickers. It formats the chosen time as 12-hour text and writes it
		 * to whichever field pickerTarget names.
		 */
		@Override
		public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second)
		{
			
			String hr="";
			String min="";
			
			// Hour and minute are zero-padded, but the hour is parsed back to an int just below,
			// so only the minute keeps its leading zero: 9:05 becomes "9:05 AM".
			if(hourOfDay < 10)
			{
				hr = "0"+hourOfDay;
			}
			else
			{
				hr = ""+hourOfDay;
			}
			
			if(minute < 10)
			{
				min = "0"+minute;
			}
			else
			{
				min = ""+minute;
			}
		
			// Traces: hour 0 gives 12 AM, 12 gives 12 PM, 15 gives 3 PM, and 11 stays 11 AM.
			int a = Integer.parseInt(hr);
			
			// convert the 24-hour value to a 12-hour clock with AM/PM
			if(a == 0)
			{
				a = a+12;
				amPm = "AM";
			}
			else if(a == 12)
			{
				amPm = "PM";
			}
			else if(a > 12)
			{
				a = a-12;
				amPm = "PM";
			}
			else
			{
				amPm = "AM";
			}
			// For hourOfDay 18 and minute 7 this yields "6:07 PM".
			timeText = a+":"+min+" "+amPm;

			
			// Each target string matches only its own branch here, since none of the six strings
			// contains another, so contains() acts as an exact test. If no branch matches, the
			// text is computed but written nowhere.
			if(pickerTarget.contains("Outshouldbe"))
			{
				outShouldBe.setText(timeText);
			}
			else if(pickerTarget.contains("Inshouldbe"))
			{
				inShouldBe.setText(timeText);
			}
			else if(pickerTarget.contains("Inmovement"))
			{
				moveInTime.setText(timeText);
			}
			else if(pickerTarget.contains("Outmovement"))
			{
				moveOutTime.setText(timeText);
			}
			else if(pickerTarget.contains("Outtimeshouldbe"))
			{
				upOutShouldBe.setText(timeText);
			}
			else if(pickerTarget.contains("UPIntimeshouldbe"))
			{
				upInShouldBe.setText(timeText);
			}
		}
		
		/**
		 * Writes the picked date into dateView as dd/MM/yyyy. The Done button later reads it back
		 * from there rather than keeping the raw numbers.
		 */
		@Override
		public void onDateSet(DatePickerDialog dialog, int year, int month, int day) 
		{
			// The picker's month is zero-based, so one is added. Day 5 with month index 2 gives
			// "05/03/" followed by the year.
			Integer b = month + 1;
			String ds = null;
			
			String mm = b < 10 ? "0" + b: String.valueOf(b);
			
			ds = day < 10 ? "0" + day: String.valueOf(day);
			
			String date = ds + "/" + mm + "/" + year;
			
			dateView.setText(date);
	 
		}
		
		/**
		 * Central click dispatcher keyed on view id. Cases fall into date/time pickers, form
		 * submissions that start a task, and buttons that only toggle panel visibility.
		 */
		@Override
		public void onClick(View v)
		{
			
			switch (v.getId()) 
			{
				case R.id.tv_cal:
								
					Calendar now = Calendar.getInstance();
					
					// The picker opens on today's date, and the picked value arrives in onDateSet
					// through this fragment as listener.
					datePicker = DatePickerDialog.newInstance(
							this, 
							now.get(Calendar.YEAR), 
							now.get(Calendar.MONTH), 
							now.get(Calendar.DAY_OF_MONTH)
					);
					
					datePicker.setThemeDark(false);
					datePicker.vibrate(false);
					datePicker.setAccentColor(Color.parseColor("#F97506"));
					datePicker.setTitle("Select Date");
					datePicker.show(getActivity().getFragmentManager(),"DatePickerDialog");
					
				break;
				
				// Done reads the date text and the checked radio button. requestType stays 0 when
				// neither button is checked, and then no branch below runs, so nothing happens.
				case R.id.btn_done: 
					
					selectedDate = dateView.getText().toString();
					
					Integer requestType = 0;
					
					if(inOutButton.isChecked())
					{ 
						requestType = 1; 
						
					}else if(movementButton.isChecked())
					{ 
						requestType = 2;
					}
							
					// An empty date blocks both request types before the type is even considered.
					if(selectedDate.equals("")||selectedDate.equalsIgnoreCase(""))
					{
						Toast.makeText(getActivity().getApplicationContext(), "Select your Date", Toast.LENGTH_SHORT).show();
					}
					else if(requestType == 1)
					{
						date.setText(selectedDate);
						
						// At least one of the in/out checkboxes must be checked. The panels are
						// hidden first so they only reappear once UpdateDateTask reports that an
						// update is allowed.
						if(outTimeBox.isChecked() || inTimeBox.isChecked())
						{
							updateLayout.setVisibility(View.GONE);
							inTable.setVisibility(View.GONE);
							outTable.setVisibility(View.GONE);
							
							new UpdateDateTask(employeeId,selectedDate).execute();
						}
						else
						{
							Toast.makeText(getActivity().getApplicationContext(), "Select In Time / Out Time", Toast.LENGTH_SHORT).show();
						}
						
					}
					else if(requestType == 2)
					{
						// For a movement, the date goes to the movement panel's label, the
						// selection rows give way to the movement panel, and the existing
						// movements for that date are fetched.
						moveDate.setText(selectedDate);
						dateLayout.setVisibility(View.GONE);
						moveLayout.setVisibility(View.VISIBLE);
						selectionLayout.setVisibility(View.GONE);
						
						new LoadRequestsTask(employeeId,selectedDate).execute();
					}
					
				break;
				
				// Returns from the correction form to the date and selection rows without clearing
				// any typed values.
				case R.id.btn_cancel:
					selectionLayout.setVisibility(View.VISIBLE);
					updateLayout.setVisibility(View.GONE);
					dateLayout.setVisibility(View.VISIBLE);
				break;
				
				// Submits a time correction. The date comes from the label filled on Done, and the
				// current punch times come from labels that LoadTimesTask filled.
				case R.id.btn_send:
					
					String date_str = date.getText().toString();
					String inShould = inShouldBe.getText().toString();
					String outShould = outShouldBe.getText().toString();
					String reason_str = reason.getText().toString();
					String in_time = inTime.getText().toString();
					String out_time = outTimeView.getText().toString();
					
					// flag is 1 when no punch times were loaded for the date
					int flag = 0;
					
					// Both loaded times must be empty for flag to become 1. If only one is empty,
					// flag stays 0.
					if(in_time.equals("") && out_time.equals(""))
					{
						flag = 1;
					}
					
					// Checks run in a fixed order and only the first missing field is reported: in
					// time, then out time, then reason.
					if(inShould.equals(""))
					{
						Toast.makeText(getActivity(), "Enter In time", Toast.LENGTH_SHORT).show();
					}
					else if(outShould.equals(""))
					{
						Toast.makeText(getActivity(), "Enter Out time", Toast.LENGTH_SHORT).show();
					}
					else if(reason_str.equals(""))
					{
						Toast.makeText(getActivity(), "Enter Valid Reason", Toast.LENGTH_SHORT).show();
					}
					else
					{
						new InOutRequestTask(employeeId,inShould,outShould,date_str,reason_str,flag).execute();
					}
					
				break;	
				
				// Opens a separate activity listing all requests, using the application context as
				// the intent's context.
				case R.id.tv_view:
					
						Intent i=new Intent(getActivity().getApplicationContext(),AllRequestsActivity.class);
						startActivity(i);
					
				break;
					
				// The add-movement link and the movement cancel button swap between the movement
				// table with its reason area and the add form.
				case R.id.tv_addday:
					tableReasonLayout.setVisibility(View.GONE);
					addRequestLayout.setVisibility(View.VISIBLE);
				break;
				
				case R.id.btn_mcancel:
					tableReasonLayout.setVisibility(View.VISIBLE);
					addRequestLayout.setVisibility(View.GONE);
				break;
				
				// Submits a new movement. The spinner position is mapped to text through the
				// reason_array resource and then to a numeric code from 1 to 4.
				case R.id.btn_msend:
				{
					String mdate = moveDate.getText().toString();
					String inTimeText = moveInTime.getText().toString();
					String outTimeText = moveOutTime.getText().toString();
					
					int selectedReason = reasonSpinner.getSelectedItemPosition();
					
					String mreason = moveReason.getText().toString();
					String officeWork_str = officeWork.getText().toString();
					
					
					// This assumes the spinner's entries line up with R.array.reason_array by
					// index. An array shorter than the spinner would throw
					// ArrayIndexOutOfBoundsException.
					String[] reason_array = getResources().getStringArray(R.array.reason_array);
					
					String rr = reason_array[selectedReason];
					
					// An entry matching none of the four texts keeps code 0. The toast below is
					// shown, and the task at the end is not started.
					int reason_code = 0;
					
					if(rr.equals("Office Work"))
					{
						reason_code = 1;
					}
					else if(rr.equals("Personal"))
					{
						reason_code = 2;
					}
					else if(rr.equals("Out Station"))
					{
						reason_code = 3;
					}
					else if(rr.equals("Lunch"))
					{
						reason_code = 4;
					}
					else
					{
						Toast.makeText(getActivity(), "Please select valid reason", Toast.LENGTH_SHORT).show();
					}

					// The field checks run independently of the reason check above, so a missing
					// time and an invalid reason can both show a toast on the same click.
					if(outTimeText.equals(""))
					{
						Toast.makeText(getActivity(), "Enter Out time", Toast.LENGTH_SHORT).show();
					}
					else if(inTimeText.equals(""))
					{
						Toast.makeText(getActivity(), "Enter In time", Toast.LENGTH_SHORT).show();
					}
					else if(mreason.equals(""))
					{
						moveReason.setError("Enter Valid Reason");
					}
					else if(reason_code != 0)
					{
						// The task is started only when times, free-text reason and a nonzero
						// reason code are all present.
						new AddMovementTask(employeeId, mdate, outTimeText, inTimeText, reason_code, officeWork_str, mreason).execute();
					}
					
				}
					
				break;
				
				// Leaves the movement panel and restores the date and selection rows with the
				// in/out checkboxes hidden, matching the movement radio state, and re-shows Done.
				case R.id.btn_mallcancel:
					moveLayout.setVisibility(View.GONE);
					dateLayout.setVisibility(View.VISIBLE);
					selectionLayout.setVisibility(View.VISIBLE);
					inTimeBox.setVisibility(View.GONE);
					outTimeBox.setVisibility(View.GONE);
					doneButton.setVisibility(View.VISIBLE);
				break;
				
				// Each of the six time-field cases follows the same pattern: set pickerTarget
				// first, then open a picker seeded with the current time. The order matters
				// because onTimeSet reads pickerTarget when the user confirms.
				case R.id.tv_upoutshouldbe:
				{
					pickerTarget = "Outtimeshouldbe";
					
					Calendar now3 = Calendar.getInstance();
					
					// The final false requests a 12-hour dial. onTimeSet still receives hourOfDay
					// in 24-hour form and converts it itself.
					TimePickerDialog tpd3 = TimePickerDialog.newInstance(
							this, 
							now3.get(Calendar.HOUR_OF_DAY), 
							now3.get(Calendar.MINUTE),
							false
					);
					
					tpd3.setThemeDark(false);		
					tpd3.vibrate(false);
					// With dismissOnPause(false), the dialog stays up across a pause. The empty
					// cancel listener means cancelling leaves the target field as it was.
					tpd3.dismissOnPause(false);
					tpd3.enableSeconds(false);
					
					tpd3.setOnCancelListener(new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface d) {
						}
					});
						
					tpd3.show(getActivity().getFragmentManager(), "Timepickerdialog");
				}
				break;
				
				case R.id.tv_upinshouldbe:
				{
					pickerTarget = "UPIntimeshouldbe";
					
					Calendar now4 = Calendar.getInstance();
					
					TimePickerDialog tpd4 = TimePickerDialog.newInstance(
							this, 
							now4.get(Calendar.HOUR_OF_DAY), 
							now4.get(Calendar.MINUTE),
							false
					);
					
					tpd4.setThemeDark(false);		
					tpd4.vibrate(false);
					tpd4.dismissOnPause(false);
					tpd4.enableSeconds(false);
					
					tpd4.setOnCancelListener(new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface d) {
						}
					});
						
					tpd4.show(getActivity().getFragmentManager(), "Timepickerdialog");
				}
				break;
				
				// Out time for a new movement, routed by onTimeSet to moveOutTime.
				case R.id.et_moutime:
				{
					pickerTarget = "Outmovement";
					
					Calendar now1 = Calendar.getInstance();
					
					TimePickerDialog tpd1 = TimePickerDialog.newInstance(
							this, 
							now1.get(Calendar.HOUR_OF_DAY), 
							now1.get(Calendar.MINUTE),
							false
					);
					
					tpd1.setThemeDark(false);		
					tpd1.vibrate(false);
					tpd1.dismissOnPause(false);
					tpd1.enableSeconds(false);
										
					tpd1.setOnCancelListener(new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface d) {
						}
					});
						
					tpd1.show(getActivity().getFragmentManager(), "Timepickerdialog");
				}
				break;
				
				case R.id.et_mintime:
				{
					pickerTarget = "Inmovement";
					
					Calendar now2 = Calendar.getInstance();
					TimePickerDialog tpd2 = TimePickerDialog.newInstance(
							this, 
							now2.get(Calendar.HOUR_OF_DAY), 
							now2.get(Calendar.MINUTE),
							false
					);
					
					tpd2.setThemeDark(false);		
					tpd2.vibrate(false);
					tpd2.dismissOnPause(false);
					tpd2.enableSeconds(false);
					
					tpd2.setOnCancelListener(new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface d) {
						}
					});
						
					tpd2.show(getActivity().getFragmentManager(), "Timepickerdialog");
				}
				break;
				
				// Out time for an in/out correction. Its local names mirror the update-panel case
				// above but live in their own block scope, so they don't clash.
				case R.id.tv_outshouldbe:
				{
						pickerTarget = "Outshouldbe";
				
				
						Calendar now3 = Calendar.getInstance();
						TimePickerDialog tpd3 = TimePickerDialog.newInstance(
								this, 
								now3.get(Calendar.HOUR_OF_DAY), 
								now3.get(Calendar.MINUTE),
								false
						);
						
						tpd3.setThemeDark(false);		
						tpd3.vibrate(false);
						tpd3.dismissOnPause(false);
						tpd3.enableSeconds(false);
										
						tpd3.setOnCancelListener(new DialogInterface.OnCancelListener(){
							@Override
							public void onCancel(DialogInterface d) {
							}
						});
							
						tpd3.show(getActivity().getFragmentManager(), "Timepickerdialog");
				}
				break;
				
				case R.id.tv_inshouldbe:
				{
					pickerTarget = "Inshouldbe";
				
					Calendar now4 = Calendar.getInstance();
					
					TimePickerDialog tpd4 = TimePickerDialog.newInstance(
							this,
							now4.get(Calendar.HOUR_OF_DAY), 
							now4.get(Calendar.MINUTE),
							false
					);
				
					tpd4.setThemeDark(false);		
					tpd4.vibrate(false);
					tpd4.dismissOnPause(false);
					tpd4.enableSeconds(false);
										
					tpd4.setOnCancelListener(new DialogInterface.OnCancelListener(){
						@Override
						public void onCancel(DialogInterface d) {
						}
					});
					
					tpd4.show(getActivity().getFragmentManager(), "Timepickerdialog");
				}
					break;
				}
			
		}
		
		/**
		 * Asks the server whether a time correction can be filed for the chosen date. On "Success"
		 * it opens the correction tables that match the checked boxes and chains into
		 * LoadTimesTask.
		 */
		class UpdateDateTask extends AsyncTask<Void, Void, String> 
		{
			/**
			 * Set by doInBackground when the call throws. The result handler checks it before
			 * touching result, which is null in that case.
			 */
			Exception error=null;
			
			int employeeId; 
			String date,result; 
			
			UpdateDateTask(int employeeId,String date)
			{
				this.employeeId = employeeId;
				this.date = date;
			}
			
			@Override
			protected String doInBackground(Void... params)
			{
				try
				{
					// Runs on the background thread. Any exception is captured instead of thrown
					// so the UI thread can report it after the work finishes.
					result = new ApiClient().checkUpdateTimeRequest(getActivity().getApplicationContext(), true, employeeId, date);				
				}
				catch (Exception e) 
				{
					error=e;
				} 
				return result;
			
			}
			@Override
			protected void onPostExecute(String result)
			{
				// Skips all UI work if the fragment was detached while the request ran, since
				// getActivity() would then be null.
				if (getActivity() == null) return;
				showUpdateResult(result);
			}
			
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				// Replaces the shared progressDialog field. The handler dismisses whichever dialog
				// the field holds when it runs.
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("Check In out Movement Availability...");
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(false);
				progressDialog.show();
		    }	
			
			/**
			 * The dialog is dismissed on both paths before the result is read. The response is
			 * matched by substring: "Success", then "CurrentDate", and anything else counts as an
			 * existing request.
			 */
			protected void showUpdateResult(String result) 
			{
				if(error!=null)
				{	
					progressDialog.dismiss();
					ApiClient.showToast(getActivity().getApplicationContext(), error);
				}
				else 
				{	
					progressDialog.dismiss();
					
					if(result.contains("Success"))
					{
					
					dateLayout.setVisibility(View.GONE);
				 	moveLayout.setVisibility(View.GONE);
				 		selectionLayout.setVisibility(View.GONE);
				 		
				 		// The three checks cover in only, out only, and both. At least one box was
				 		// checked before this task started, so one branch applies.
				 		if(inTimeBox.isChecked() && !outTimeBox.isChecked())
				 		{
				 			updateLayout.setVisibility(View.VISIBLE);
				 			inTable.setVisibility(View.VISIBLE);
				 			outTable.setVisibility(View.GONE);
						}
						if(outTimeBox.isChecked() && !inTimeBox.isChecked())
				 		{
							updateLayout.setVisibility(View.VISIBLE);
				 			outTable.setVisibility(View.VISIBLE);
				 			inTable.setVisibility(View.GONE);
						}
						if(outTimeBox.isChecked() && inTimeBox.isChecked())
				 		{
				 			updateLayout.setVisibility(View.VISIBLE);
				 			inTable.setVisibility(View.VISIBLE);
				 			outTable.setVisibility(View.VISIBLE);
						}
						
						// Loads the day's punch times into the inTime/outTimeView labels that the
						// send button later reads. It uses the fragment's employeeId and
						// selectedDate rather than this task's fields.
						new LoadTimesTask(AttendanceRequestFragment.this.employeeId,selectedDate).execute();
				 	}
					else if(result.contains("CurrentDate"))
					{
						// Read as: the server refuses corrections for today's date.
						Toast.makeText(getActivity().getApplicationContext(), "You can not update request for current date", Toast.LENGTH_LONG).show();
					}
					else
					{
						Toast.makeText(getActivity().getApplicationContext(), "This Date Update request is already done", Toast.LENGTH_LONG).show();
					}
				}
			}				
		}
		
		/**
		 * Sends an edit of an existing movement identified by requestId. On either outcome it
		 * closes the update panel, returns to the movement table, and clears the update fields.
		 */
		class UpdateMovementTask extends AsyncTask<Void, Void, String> 
		{
			Exception error = null;
			
			int employeeId,requestId,reasonCode;
			
			String date,inTime,outTime,officeReason,reason,result;
			
			
			UpdateMovementTask(int employeeId,String date,int requestId,String outTime,String inTime,int reasonCode,String officeReason,String reason)
			{
				this.employeeId = employeeId;
				this.date = date;
				this.requestId = requestId;
				this.outTime = outTime;
				this.inTime = inTime;
				this.reasonCode = reasonCode;
				this.officeReason = officeReason;
				this.reason = reason;
			}
			
			@Override
			protected String doInBackground(Void... params)
			{
				
				try
				{
					// The arguments follow the constructor's order. Out time comes before in time
					// here, unlike the field declaration order.
					result = new ApiClient().insertMovementUpdateRequest(getActivity().getApplicationContext(), true, employeeId, date, requestId, outTime, inTime, reasonCode, officeReason, reason);
					
				}
				catch(Exception e)
				{
					error = e;
				}
				return result;
				
			}
			
			@Override
			protected void onPostExecute(String result)
			{
				if (getActivity() == null) return;
				showMoveUpdateResult(result);
			}
			
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				// Shares the field with the other tasks, so a new task started before this one
				// finishes would replace the dialog this handler later dismisses.
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("Add Movement Request...");
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
			
			/**
			 * Both outcomes reset the same panels and fields and differ only in the toast, so the
			 * form is cleared even when the server refuses the edit.
			 */
			public void showMoveUpdateResult(String result)
			{
				if(error != null)
				{
					progressDialog.dismiss();
					ApiClient.showToast(getActivity().getApplicationContext(), error);
				}
				else
				{
					progressDialog.dismiss();
					
					if(result.contains("Success"))
					{
						Toast.makeText(getActivity().getApplicationContext(), "Movement request Update successfully", Toast.LENGTH_LONG).show();
						upRequestLayout.setVisibility(View.GONE);
						moveAddLayout.setVisibility(View.VISIBLE);
						tableReasonLayout.setVisibility(View.VISIBLE);
						upReason.setText("");
						upOfficeReason.setText("");
						upInShouldBe.setText("");
						upOutShouldBe.setText("");
					}
					else
					{
						Toast.makeText(getActivity().getApplicationContext(), "Already Request Sent", Toast.LENGTH_LONG).show();
						upRequestLayout.setVisibility(View.GONE);
						moveAddLayout.setVisibility(View.VISIBLE);
						tableReasonLayout.setVisibility(View.VISIBLE);
						upReason.setText("");
						upOfficeReason.setText("");
						upInShouldBe.setText("");
						upOutShouldBe.setText("");
					}
				}
			}
			
		}
		
		/**
		 * Files a new movement for the date on the movement panel. On either outcome it clears the
		 * add form and returns to the table view.
		 */
		class AddMovementTask extends AsyncTask<Void, Void, String> 
		{
			Exception error = null;
			
			int employeeId,reasonCode;
			
			String date,inTime,outTime,officeReason,reason,result;
			
			
			AddMovementTask(int employeeId,String date,String outTime,String inTime,int reasonCode,String officeReason,String reason)
			{
				this.employeeId = employeeId;
				this.date = date;
				this.outTime = outTime;
				this.inTime = inTime;
				this.reasonCode = reasonCode;
				this.officeReason = officeReason;
				this.reason = reason;
			}
			
			@Override
			protected String doInBackground(Void... params)
			{
				
				try
				{
					// Takes the reason code from onClick, already limited to 1 to 4, plus the
					// office-work detail text, which may be empty.
					result = new ApiClient().updateMovementUpdateRequest(getActivity().getApplicationContext(),true,employeeId,date,outTime,inTime,reasonCode,officeReason,reason);
					
				}
				catch(Exception e)
				{
					error = e;
				}
				return result;
				
			}
			
			@Override
			protected void onPostExecute(String result)
			{
				if (getActivity() == null) return;
				showMoveResult(result);
			}
			
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("Add Movement Request...");
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
			
			/**
			 * Any response without "Success" is reported as the request limit having been reached,
			 * and the form is cleared on both paths.
			 */
			public void showMoveResult(String result)
			{
				if(error != null)
				{
					progressDialog.dismiss();
					ApiClient.showToast(getActivity().getApplicationContext(), error);
				}
				else
				{
					progressDialog.dismiss();
					
					if(result.contains("Success"))
					{
						Toast.makeText(getActivity().getApplicationContext(), "Movement request add successfully", Toast.LENGTH_LONG).show();
						moveOutTime.setText("");
						moveInTime.setText("");
						moveReason.setText("");
						officeWork.setText("");
						tableReasonLayout.setVisibility(View.VISIBLE);
						addRequestLayout.setVisibility(View.GONE);
					}
					else
					{
						Toast.makeText(getActivity().getApplicationContext(), "You cannot send more request", Toast.LENGTH_LONG).show();
						moveOutTime.setText("");
						moveInTime.setText("");
						moveReason.setText("");
						officeWork.setText("");
						tableReasonLayout.setVisibility(View.VISIBLE);
						addRequestLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		
		/**
		 * Files a correction of a day's in/out times. flag carries whether any punch times were
		 * loaded for that date.
		 */
		class InOutRequestTask extends AsyncTask<Void, Void, String> 
		{
			Exception error = null;
					
			int employeeId, flag ;
			
			String inTime,outTime,date,reason,result;
			
			/**
			 * Note the parameter order, in time then out time then date, which differs from the
			 * order onClick reads the fields in.
			 */
			InOutRequestTask(int employeeId,String inTime,String outTime,String date,String reason, int flag)
			{
				this.employeeId=employeeId;
				this.inTime = inTime;
				this.outTime = outTime;
				this.date = date;
				this.reason = reason;
				this.flag = flag;
			}
			
			@Override
			protected String doInBackground(Void... params)
			{
				try
				{
					result = new ApiClient().insertUpdateTime(getActivity().getApplicationContext(), true, employeeId, inTime, outTime, date, reason,flag);	
				}
				catch (Exception e) 
				{
					error = e;
				}
				return result;
			}
				
			@Override
			protected void onPostExecute(String result) 
			{
				if (getActivity() == null) return;
				showResult(result); 
			}
				
			@Override
			protected void onPreExecute()
			{	
				super.onPreExecute();
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage("Add In Out Request...");
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
				
			protected void showResult(String result) 
			{
				if(error != null)
				{
					progressDialog.dismiss();
					ApiClient.showToast(getActivity().getApplicationContext(), error);
				}
				else 
				{
						progressDialog.dismiss();
					
					// Success clears only the two time fields and the reason. On refusal the
					// entered values stay so they can be changed and sent again.
					if(result.contains("Success"))
					{
						Toast.makeText(getActivity().getApplicationContext(), "In Out request add successfully", Toast.LENGTH_LONG).show();
						inShouldBe.setText("");
						outShouldBe.setText("");
						// Qualified with the outer class because this task has its own String
						// field named reason, which would otherwise shadow the EditText.
						AttendanceRequestFragment.this.reason.setText("");
					}
					else
					{
						Toast.makeText(getActivity().getApplicationContext(), "You cannot send more request", Toast.LENGTH_LONG).show();
					}
				}
					
			}
		}
		
		/**
		 * Fetches the movements already recorded for a date and, if there are any, binds them to
		 * the request list.
		 */
		class LoadRequestsTask extends AsyncTask <String , Integer , ArrayList<InOutTranListItem>> 
		{	
			Exception error = null;
			/**
			 * Initialized from the session, not from the constructor argument, which is never
			 * stored.
			 */
			int employeeId = Integer.parseInt(SessionData.employeeId);
			String date;
			LoadRequestsTask(int employeeId,String date)
			{
				this.date = date;
			}
				
			@Override
			protected ArrayList<InOutTranListItem> doInBackground(String... params)
			{
				ArrayList<InOutTranListItem> items;
				
				try
				{
					// The fetched list is returned as the task result, but display depends on
					// DataCache.inOutTranList, as noted in showRequests.
					items = new ApiClient().getInOutTranList(getActivity().getApplicationContext(), true, employeeId, date);
				}
				catch (Exception e)
				{	
					error = e;
					// On failure DataCache.inOutTranList is returned, but showRequests then only reports
					// the error.
					items = DataCache.inOutTranList;
				}
				
				return items;
			}

			@Override
			protected void onPostExecute(ArrayList<InOutTranListItem> result)
			{
				if (getActivity() == null) return;
				showRequests(result);
			}		
			
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				// Unlike the other tasks, this dialog is created but not shown, so no progress
				// dialog appears while the list loads.
				progressDialog = new ProgressDialog(getActivity());
			}	
			
			/**
			 * An error takes priority, so the fallback list returned on failure is never
			 * displayed. An empty non-error result shows a toast and leaves the list as it was.
			 */
			protected void showRequests(ArrayList<InOutTranListItem> result) 
			{
				if(error != null) 
				{
					ApiClient.showToast(getActivity().getApplicationContext(), error);
				}
				else 
				{
					
					if(!result.isEmpty())
					{
						// The new adapter wraps DataCache.inOutTranList rather than result. The update
						// link also reads DataCache.inOutTranList by position, so both rely on that list
						// holding the loaded rows.
						requestList.setAdapter(new RequestListAdapter(getActivity().getApplicationContext(), DataCache.inOutTranList));
					}
						
					else
					{
						Toast.makeText(getActivity().getApplicationContext(), "No one data will be available", Toast.LENGTH_SHORT).show();
					}
				}
			
			}			
		
		}	

		/**
		 * Fetches the recorded in and out times for one date into the two labels of the correction
		 * form.
		 */
		class LoadTimesTask extends AsyncTask <String , Integer , ArrayList<InOutDetailsItem>> 
		{
						
			Exception error=null;
			int employeeId;
			String date;
			LoadTimesTask(int employeeId,String date)
			{
				this.employeeId=employeeId;
				this.date = date;
			}
				
			@Override
			protected ArrayList<InOutDetailsItem> doInBackground(String... params) 
			{
				
				ArrayList<InOutDetailsItem> items;
				try
				{
						// On failure the cached details are returned, but showTimes reports the
						// error and sets no labels.
						items = new ApiClient().getInOutDetailsForDate(getActivity().getApplicationContext(), true, employeeId, date);
				} 
				catch (Exception e)
				{
					error=e;
					items = DataCache.inOutDetails;
				}
				return items;
				
			}

			@Override
			protected void onPostExecute(ArrayList<InOutDetailsItem> result)
			{
				if (getActivity() == null) return;
				showTimes(result);
			}		
			
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				// Clearing first ensures that a failed or empty load leaves both labels blank
				// rather than showing another date's times. The send button relies on that blank
				// state to set its flag to 1.
				inTime.setText("");
				outTimeView.setText("");
		    }	
			
			protected void showTimes(ArrayList<InOutDetailsItem> result) 
			{
				if(error != null) 
				{
					// Unlike the other tasks, the error toast here uses the activity itself as the
					// context.
					ApiClient.showToast(getActivity(), error);
				}
				else 
				{
					
					// Every item overwrites the same two labels, so the last item wins, and an
					// empty list leaves both blank. The loop reads DataCache.inOutDetails, not result.
					for (int i = 0; i < DataCache.inOutDetails.size(); i++) 
					{
						String intimes = DataCache.inOutDetails.get(i).getInTime();
						String out_times = DataCache.inOutDetails.get(i).getOutTime();
						inTime.setText(intimes);
						outTimeView.setText(out_times);
					}
				}
			}			
		}
		
		
		/**
		 * Binds movement rows to movement_row views, holding onto the list it was given rather
		 * than a copy, so later changes to that list show after notifyDataSetChanged. Each row's
		 * update link fills and opens the update panel for that movement.
		 */
		public class RequestListAdapter extends BaseAdapter
		{
			
			/**
			 * Caches the row's child views in the view tag so recycled rows skip repeated
			 * findViewById calls.
			 */
			public class RequestViewHolder
			{
				TextView number,outTime,inTime,reason,updateButton;
			}

			LayoutInflater inflater;
			ArrayList<InOutTranListItem> items;
			Context context;

			public RequestListAdapter(Context context, ArrayList<InOutTranListItem> items)
			{
				this.context = context;
				this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
				this.items = items;	
			}

			@Override
			public int getCount()
			{
					return items.size();
			}

			@Override
			public Object getItem(int position)
			{
				return items.get(position);
			}

			@Override
			public long getItemId(int position)
			{
				// Rows have no stable ids, so the position doubles as the id.
				return position;
			}
		
			@Override
			public View getView(final int position, View view, ViewGroup arg2)
			{
				final RequestViewHolder holder;
				// A null view means no recycled row is available, so a new row is inflated and its
				// holder attached. Otherwise the holder is taken from the tag.
				if (view == null)
				{
				 	view = inflater.inflate(R.layout.movement_row, null);
				
		    	 	holder = new RequestViewHolder();
		     		
					holder.number = (TextView) view.findViewById(R.id.tv_no);
					holder.outTime = (TextView) view.findViewById(R.id.tv_touttime);
					holder.inTime = (TextView) view.findViewById(R.id.tv_tintime);
					holder.reason = (TextView) view.findViewById(R.id.tv_treason);
					holder.updateButton = (TextView) view.findViewById(R.id.tv_tupdate);
						
		    	 	view.setTag(holder);
		    	 	
		    	}
		    	else 
				{
					holder = (RequestViewHolder)view.getTag();
	    		}
		    	 
				// Every bound field is rewritten on each call, because a recycled row still shows
				// the previous item's values.
				holder.number.setText(items.get(position).getRequestId());
				
				String intime = items.get(position).getInTime();
				String outtime = items.get(position).getOutTime();
				
				// A time containing "00:00" is shown blank and the other time as given. In is
				// tested first, and both times are written as given only when neither matches.
				if(intime.contains("00:00"))
				{
					holder.inTime.setText("");
					holder.outTime.setText(outtime);
				}
				else if(outtime.contains("00:00"))
				{
					holder.outTime.setText("");
					holder.inTime.setText(intime);
				}
				else
				{
					holder.outTime.setText(outtime);
					holder.inTime.setText(intime);
				}
	    	 	
				String remark = items.get(position).getReason();
				
				holder.reason.setText(remark);
				
				// The stored reason is a numeric code matched by substring, in the order 1 to 4. A
				// value like "12" shows as "Office Work" because "1" is tested first. Anything
				// without a digit from 1 to 4 shows blank.
				if(remark.contains("1"))
				{
					holder.reason.setText("Office Work");
				}
				else if(remark.contains("2"))
				{
					holder.reason.setText("Personal");
				}
				else if(remark.contains("3"))
				{
					holder.reason.setText("Out Stations");
				}
				else if(remark.contains("4"))
				{
					holder.reason.setText("Lunch");
				}
				else
				{
					holder.reason.setText("");
				}
					
				// The underline is rebuilt from the row's current text on every bind, so it holds
				// on both new and recycled rows.
				String s = holder.updateButton.getText().toString();
				SpannableString content = new SpannableString(s);
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				holder.updateButton.setText(content);
				holder.updateButton.setTextColor(Color.parseColor("#0489B1"));
						
				holder.number.setTextColor(Color.parseColor("#A4A4A4"));
				holder.outTime.setTextColor(Color.parseColor("#A4A4A4"));
				holder.inTime.setTextColor(Color.parseColor("#A4A4A4"));
				holder.reason.setTextColor(Color.parseColor("#A4A4A4"));
				
				// A new listener is attached on each bind so the captured position matches the
				// item currently shown in this row.
				holder.updateButton.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						
						// Reads from DataCache.inOutTranList by position, not from this adapter's
						// items, so the two lists must hold the same rows in the same order.
						DataCache.selectedMovement = DataCache.inOutTranList.get(position);
						upRequestLayout.setVisibility(View.VISIBLE);
						moveAddLayout.setVisibility(View.GONE);
						tableReasonLayout.setVisibility(View.GONE);
										
						String reason = DataCache.selectedMovement.getReason();
						String outTime = DataCache.selectedMovement.getOutTime();
						String inTime = DataCache.selectedMovement.getInTime();
						// Captured as final so the send listener below can use it. The same id is
						// also stored in SessionData.selectedRequestId.
						final Integer requestId = Integer.valueOf(DataCache.selectedMovement.getRequestId());
						SessionData.selectedRequestId = requestId;
						String officeReason = DataCache.selectedMovement.getOfficeReason();					
										
						upOutTime.setText(outTime);
						upInTime.setText(inTime);
										
						// Here "2" is tested before "1", so a code containing both digits shows as
						// "Personal" in this panel. Only the Office Work case shows and fills the
						// office-reason field.
						if(reason.contains("2"))
						{
							upOutReason.setText("Personal");
							upMoveOfficeLayout.setVisibility(View.GONE);	
						}
						else if(reason.contains("1"))
						{
							upOutReason.setText("Office Work");
							upMoveOfficeLayout.setVisibility(View.VISIBLE);
							upOfficeReason.setText(officeReason);
						}
						else if(reason.contains("3"))
						{
							upOutReason.setText("Out Stations");
							upMoveOfficeLayout.setVisibility(View.GONE);
						}
						else if(reason.contains("4"))
						{
							upOutReason.setText("Lunch");
							upMoveOfficeLayout.setVisibility(View.GONE);
						}
						else
						{
							upOutReason.setText("");
							upMoveOfficeLayout.setVisibility(View.GONE);
						}
						
						// Replaces whatever listener the cancel button had. The fragment's onClick
						// has no case for this button's id, so only this listener acts on it.
						upCancelButton.setOnClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View v) 
							{
								upRequestLayout.setVisibility(View.GONE);
								moveAddLayout.setVisibility(View.VISIBLE);
								tableReasonLayout.setVisibility(View.VISIBLE);
							}
							
						});
						
						// Installed again on every update-link click, so the send button always
						// submits for the most recently chosen movement.
						upSendButton.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								int selectedPosition = upReasonSpinner.getSelectedItemPosition();
								
								// Same index mapping as the add form, so the spinner's entries
								// must line up with reason_array by position.
								String[] reason_array = getResources().getStringArray(R.array.reason_array);
								
								String rr = reason_array[selectedPosition];
								
								// Code 0 means no known reason text matched. Here it is checked
								// last, after the time and reason fields, and blocks the send with
								// its own toast.
								int reason_code = 0;
								
								if(rr.equals("Office Work"))
								{
									reason_code = 1;
								}
								else if(rr.equals("Personal"))
								{
									reason_code = 2;
								}
								else if(rr.equals("Out Station"))
								{
									reason_code = 3;
								}
								else if(rr.equals("Lunch"))
								{
									reason_code = 4;
								}
								
								String upOutTime = upOutShouldBe.getText().toString();
								String upInTime = upInShouldBe.getText().toString();
								String date = moveDate.getText().toString();
								String upReasonText = upReason.getText().toString();
								String upOffceReason = upOfficeReason.getText().toString();
								
								// The date comes from the movement panel label set when Done was
								// pressed, and the times from the update panel's picker fields.
								if(upOutTime.equals(""))
								{
									Toast.makeText(getActivity().getApplicationContext(), "Enter Out Time", Toast.LENGTH_SHORT).show();
								}
								else if(upInTime.equals(""))
								{
									Toast.makeText(getActivity().getApplicationContext(), "Enter In Time", Toast.LENGTH_SHORT).show();
								}
								else if(upReasonText.equals(""))
								{
									upReason.setError("Enter Valid Reason");
								}
								else if(reason_code == 0)
								{
									Toast.makeText(getActivity(), "Please select valid reason", Toast.LENGTH_SHORT).show();
								}
								else
								{
									// employeeId here is the fragment's field, since the adapter
									// declares none of its own.
									new UpdateMovementTask(employeeId,date,requestId,upOutTime,upInTime,reason_code,upOffceReason,upReasonText).execute();
								}
								
							}
							
						});
					
					}
					
				});
								
					
				return view;
						
			}

		
		}

	}
