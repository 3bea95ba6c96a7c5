/*
 * Displays a contact screen whose e-mail and phone text views are colored and registered with this
 * fragment as their click listener. onCreateView must run before any click, because it finds the
 * two views and registers them. onClick then tells them apart by view id and either opens a
 * chooser for sending e-mail or places a phone call directly.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorralix.gil.R;

/**
 * Shows the contact e-mail address and phone number; tapping one starts an e-mail or a call.
 */
public class ContactFragment extends BaseFragment implements View.OnClickListener{

    TextView emailView, phoneView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ams_contact, container, false);

        emailView = (TextView) rootView.findViewById(R.id.tv_email);
        phoneView = (TextView) rootView.findViewById(R.id.tv_phno);
        // Color.parseColor turns each #RRGGBB string into an opaque ARGB int; a malformed string
        // would throw IllegalArgumentException.
        phoneView.setTextColor(Color.parseColor("#045fb4"));
        emailView.setTextColor(Color.parseColor("#F57C00"));
        emailView.setOnClickListener(this);
        phoneView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_email: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@company.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT, "Android Demo AMS");
                intent.putExtra(Intent.EXTRA_TEXT, "");

                // The message/rfc822 type narrows the chooser to apps that handle e-mail messages.
                intent.setType("message/rfc822");
                startActivity(Intent.createChooser(intent, "Choose an Email client :"));
            }
            break;

            //================Call==============//
            case R.id.tv_phno: {
                // ACTION_CALL places the call right away instead of opening the dialer, so the app
                // needs the CALL_PHONE permission or startActivity throws SecurityException.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                String phoneno= "0000000000";
                callIntent.setData(Uri.parse("tel:"+phoneno.trim()));
                startActivity(callIntent);
            }
            break;

            default:
                break;
        }
    }
}
