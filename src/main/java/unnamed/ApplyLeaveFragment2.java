/*
 * Shows a leave form for the signed-in employee, filled from the static SessionData values set at
 * login. A leave-type spinner decides which table sections and time fields are visible. Nothing
 * here reads the inputs or submits them.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dorralix.gil.R;

public class ApplyLeaveFragment2 extends BaseFragment implements  View.OnClickListener{

    TextView nameLabel, timeLabel, balanceText;
    EditText timeInput, dateInput, startDateInput, endDateInput;
    Spinner leaveSpinner;
    TableLayout halfLeaveTable, moreLeaveTable;
    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.ams_applyleave,viewGroup,false);
        nameLabel = (TextView) v.findViewById(R.id.tv_namecode);
        // For example "Ann HR ( 123 )": display name, department, then the employee id in
        // parentheses.
        nameLabel.setText(SessionData.displayName + " " + SessionData.department + " ( " + SessionData.employeeId  + " )");
        balanceText = (TextView) v.findViewById(R.id.tv_balance);
        // Shows the balance stored at login, which keeps only the text before the first ';'.
        balanceText.setText(SessionData.leaveBalance);
        halfLeaveTable = (TableLayout) v.findViewById(R.id.tl_hf);
        moreLeaveTable = (TableLayout) v.findViewById(R.id.tl_more);
        timeLabel = (TextView) v.findViewById(R.id.tv_time);
        timeInput = (EditText) v.findViewById(R.id.et_time);
        dateInput = (EditText) v.findViewById(R.id.et_date);
        startDateInput = (EditText) v.findViewById(R.id.et_sdate);
        endDateInput = (EditText) v.findViewById(R.id.et_edate);
        leaveSpinner = (Spinner) v.findViewById(R.id.spn_leave);
        // The spinner fires onItemSelected for its first selection too, so the visibility is set
        // as soon as the layout loads.
        leaveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                String selectedLeave = leaveSpinner.getSelectedItem().toString();
                // Matching ignores case. Half Leave shows the half table together with the time
                // label and input.
                if (selectedLeave.equalsIgnoreCase("Half Leave")) {
                    halfLeaveTable.setVisibility(View.VISIBLE);
                    moreLeaveTable.setVisibility(View.GONE);
                    timeLabel.setVisibility(View.VISIBLE);
                    timeInput.setVisibility(View.VISIBLE);
                }
                else if(selectedLeave.equalsIgnoreCase("More Leave")) {
                    halfLeaveTable.setVisibility(View.GONE);
                    moreLeaveTable.setVisibility(View.VISIBLE);
                }
                else if(selectedLeave.equalsIgnoreCase("Full Leave")) {
                    halfLeaveTable.setVisibility(View.VISIBLE);
                    moreLeaveTable.setVisibility(View.GONE);
                    timeLabel.setVisibility(View.GONE);
                    timeInput.setVisibility(View.GONE);
                }
                else {
                    halfLeaveTable.setVisibility(View.GONE);
                    moreLeaveTable.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }
}
