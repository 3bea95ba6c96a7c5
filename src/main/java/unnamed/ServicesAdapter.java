/*
 * Supplies an expandable list of seven fixed service categories; each opens to a single child that
 * renders a hard-coded description as HTML in a WebView. Content is chosen purely by group
 * position: getGroupView picks a title, and getChildView picks a layout, a WebView id and a text
 * for the same position. The data never changes, so observer registration does nothing, item
 * objects are null and ids are 0, and the list works from positions rather than ids.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.dorralix.gil.R;
import com.dorralix.gil.service.Utils;

public class ServicesAdapter implements ExpandableListAdapter {

    /**
     * The context and inflater are set once by the constructor and never reassigned.
     */
    Context context ;
    LayoutInflater inflater;
    Utils utils;

    /**
     * The context is kept for the View.inflate calls that build every group and child row.
     */
    public ServicesAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        utils = new Utils(context);
    }

    /**
     * Observers are ignored because the content is fixed, so change notifications would never
     * reach the list.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        // With seven groups, the list requests only positions 0 through 6.
        return 7;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group expands to exactly one child at childPosition 0, so getChildView never
        // varies by child position.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // No backing objects exist; callers that look up items get null and must work from
        // positions.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0, which is consistent only because hasStableIds reports false, telling the
        // list not to track rows by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids follow the same rule as group ids: every one is 0.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh list_group layout is inflated on every call and any recycled convertView is
            // replaced, so no title can carry over from another position.
            convertView = View.inflate(context, R.layout.list_group, null);
            final TextView itemTitle = (TextView) convertView.findViewById(R.id.lblListHeader);

            // Separate if tests map the position to a title; for example, groupPosition 4 matches
            // only the fifth test and shows Networking. A position no test matches leaves the
            // layout's default text.
            if (groupPosition == 0) {
                itemTitle.setText("Software Development");
            }
            if (groupPosition == 1) {
                itemTitle.setText("Web Portal Development");
            }
            if (groupPosition == 2) {
                itemTitle.setText("Mobile Application Development");
            }
            if (groupPosition == 3) {
                itemTitle.setText("Web Design");
            }
            if (groupPosition == 4) {
                itemTitle.setText("Networking");
            }
            if (groupPosition == 5) {
                itemTitle.setText("e-Governance");
            }
            if (groupPosition == 6) {
                itemTitle.setText("Surveillance");
            }
            if (groupPosition == 7) {
                itemTitle.setText("Data Entry & Data Processor");

            }
        // invalidate requests a redraw of the newly filled row before it goes back to the list.
        convertView.invalidate();
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty unconditionally, matching the constant group count.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // The child layout, WebView id and summary are chosen by group position alone. Group 0
            // is handled here, and the else branch clears convertView so that a recycled view is
            // never reused; the later if blocks then inflate a new layout for positions 1 to 6.
            if (groupPosition == 0) {
                convertView = View.inflate(context, R.layout.softwaredevelopment, null);
                WebView webView = (WebView) convertView.findViewById(R.id.webView1);
                // &amp; is an HTML entity because the text is loaded as HTML. It renders as a
                // single ampersand.
                String summary = "We offer development of customized software solutions based on popular technologies including Microsoft Asp.Net, Java, Java Script, PHP, Open Source, Android &amp; IOS, My SQL, to name a few. We, as leading Software Development Company in Ahmedabad, Gujarat (India) expanding regions to Delhi NCR, provide comprehensive solutions from analyzing the clients actual requirements up to the stabilization of the functionalities. ";
                // loadDataWithBaseURL with a null base URL renders the string as a standalone
                // UTF-8 HTML page. String.format drops the summary into the body, whose inline
                // style sets an 11.5pt Times New Roman font with 18.5pt line height and grey text.
                webView.loadDataWithBaseURL(null, String.format("<html><body style=\"font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>", summary), "text/html", "utf-8", null);
            } else {
                convertView = null;
            }
            if (groupPosition == 1) {
                convertView = View.inflate(context, R.layout.webportal, null);
                WebView webView = (WebView) convertView.findViewById(R.id.webView2);
                String summary = "We provide a highly compatible web development services for your business with very easy navigation,making it very easy and smooth for visitors to go through the products and services, converting them into permanent customers. User friendliness is the prime consideration which is taken care of by web development companies in India to make solutions useful and meaningful for the users, resulting in increased business productivity. ";
                webView.loadDataWithBaseURL(null, String.format("<html><body style=\"font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>", summary), "text/html", "utf-8", null);
            }
            // Trace for groupPosition 2: the group 0 test fails, so convertView becomes null, and
            // the group 1 test fails; then this block inflates mobileapp and fills webView3 with
            // the mobile summary.
            if (groupPosition == 2) {
                convertView = View.inflate(context, R.layout.mobileapp, null);
                WebView webView = (WebView) convertView.findViewById(R.id.webView3);
                String summary = " As an innovative entrepreneur you must be aware of modern age technologies to take your business to the next level. The secret behind the success of a business relies on what latest solutions it would offer to the customers. One who succeeds rules the market. Mobile application development is one such resource that you can make use of to leverage the online scenario.";
                webView.loadDataWithBaseURL(null, String.format("<html><body style=\"font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>", summary), "text/html", "utf-8", null);
            }
            if (groupPosition == 3) {
                convertView = View.inflate(context, R.layout.webdesign, null);
                WebView webView = (WebView) convertView.findViewById(R.id.webView3);
                String summary = "A business website reflects your company image at first glance to the customers. Therefore, it has to be attractive and responsive to be considerate as lucrative one for you. In the current scenario, where everyone prefers to go online, be it shopping a small product or searching for any type of services, you have to market your business in an eye catching manner. That is where web plays a significant part. ";
                webView.loadDataWithBaseURL(null, String.format("<html><body style=\"font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>", summary), "text/html", "utf-8", null);
            }

            if (groupPosition == 4) {
                convertView = View.inflate(context, R.layout.networking, null);
                WebView webView = (WebView) convertView.findViewById(R.id.webView4);
                String summary = " Our Network Integration Services can create a robust network that enables your IT infrastructure to adapt to rapidly changing business needs and emerging technologies, be it a traditional IT or hybrid cloud environment. Our knack for Network Function Virtualization and Software-Defined Networking help you design, deploy, monitor and manage a security-rich and optimized network. Our expertise in Network Design, Integration, Optimization, Migration, Network and System Integration Services support both service provider as well as enterprise customers in their network and scalability with a focus on dynamic variables. ";
                webView.loadDataWithBaseURL(null, String.format("<html><body style=\"font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>", summary), "text/html", "utf-8", null);
            }
            if (groupPosition == 5) {
                convertView = View.inflate(context, R.layout.egovernance, null);
                WebView webView = (WebView) convertView.findViewById(R.id.webView5);
                String summary = "e-Governance in India is helpful in providing G2C services quickly in transparent and cost effective way. It has been the main plank for Good Governance nowadays. Effective use of citizen centric software applications benefits Government administration by reducing duplication of work, communication costs and time, increase in transparency in functioning of various departments, and enhancement of effectiveness. The processes of data collection, analysis and audit are simplified and become less tedious. The database created through e-Governance companies is also useful for the public departments for taking policy decisions. The application software enables delivery of Government services to a large base of people across different segments and geographical locations. It also helps in delivering the various services to citizens through standard pre-defined procedures and minimizing the aberrations. ";
                webView.loadDataWithBaseURL(null, String.format("<html><body style=\"font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>", summary), "text/html", "utf-8", null);
            }
            if (groupPosition == 6) {
                convertView = View.inflate(context, R.layout.survelliance, null);
                WebView webView = (WebView) convertView.findViewById(R.id.webView6);
                String summary = "CCTV Video Surveillance system keeps a watch over internal and external elements. You cannot be present everywhere at the same time to keep an eye over all the activities going inside and outside your premises but your CCTV (Closed Circuit Television) can.";
                webView.loadDataWithBaseURL(null, String.format("<html><body style=\"font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>", summary), "text/html", "utf-8", null);
            }
            if (groupPosition == 7) {
                convertView = View.inflate(context, R.layout.dataentry, null);
                WebView webView = (WebView) convertView.findViewById(R.id.webView7);
                String summary = "We are one of the leading Data Entry & Digitization Companies in India, been recognized as specialists in the industry. Our Centers are well equipped with the state-of- the-art technology and infrastructure that allow our processing specialists to deliver best possible solutions for our wide client base. We have a team of studious, skilled and experienced processing specialist with the capability of handling simple processing projects to complex engagements. Our well organized team works round the clock and delivers high quality, accurate, secure and cost effective processing solutions. Data cleansing is also possible on a case to case basis or a myriad of information processing services and integrated into your solution whether it is a government data entry projects work or a large offshore corporate assignment. ";
                webView.loadDataWithBaseURL(null, String.format("<html><body style=\"font: 11.5pt/18.5pt Times New Roman, serif;color: #6E6E6E\"> %s </body></Html>", summary), "text/html", "utf-8", null);
            }

        // For positions 0 to 6, every path through the tests leaves a newly inflated view here,
        // which is invalidated and handed back.
        convertView.invalidate();
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable and all items are enabled, so the list shows no disabled rows.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Expansion and collapse need no bookkeeping, because each child view is rebuilt whenever it
     * is requested.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Combined ids are 0 for every row, in line with the zero, unstable ids above.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}
