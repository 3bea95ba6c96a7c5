/*
 * Shows a fixed description text in a WebView, wrapped in a one-page HTML document with justified,
 * grey, serif styling.
 */
package com.dorralix.gil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class AboutusActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);

        WebView webView = (WebView) findViewById(R.id.webView1);

        String text = "Northwind Systems Limited (NSL) an ISO 9001 : 2008 & 27001 : 2005 certified, Microsoft Certified Partner and a CRISIL rated Company. We started our journey as an IT Training Center on a modest scale and gradually expanded as full fledged IT Company. Today, we possess the extensive experience in serving SMEs, Fortune 500 companies and various government organizations to secure their mission critical operations at optimum performance and modernize their enterprise applications. <br/></br> We provide end-to-end solutions in Digitization, Document Management, Software Application Development, Outsourcing Software Development, Data Processing, Data Entry, Facility Management Services, Networking, e-Governance, Turnkey IT Projects and Computer Based Training Courses.";
        // The text is passed as a format argument, so a % inside it is not read as a format
        // specifier, and its br tags render as line breaks. A null base URL makes the page load as
        // about:blank.
        webView.loadDataWithBaseURL(null, String.format("<html><body style=\"text-align:justify;font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>",text), "text/html", "utf-8", null);

    }
}
