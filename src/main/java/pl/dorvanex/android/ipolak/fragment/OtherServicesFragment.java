/*
 * Shows other-services content in a web view once the activity is created. It prefers the first
 * section stored for the other-services type and falls back to a fixed block of links when none is
 * usable.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.InjectView;

import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.view.MyWebView;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Section;

public class OtherServicesFragment extends BaseFragment {

    @InjectView(R.id.fos_webview_wv)
    MyWebView fos_webview;
    @InjectView(R.id.fos_title_tv)
    TextView fos_title;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_other_services;
    }

    public static Fragment newInstance() {
        Fragment fragment = new OtherServicesFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpContent();
    }

    private void setUpContent() {
        // Fallback HTML, used when the database offers no usable section.
        String htmlContent = "<a href=\"http://odyseusz.msz.gov.pl\">odyseusz.msz.gov.pl</a><br /><br />\n" +
                "<a href=\"http://msz.gov.pl\">MSZ.gov.pl</a><br /><br />\n" +
                "<a href=\"http://polska.pl\">Polska.pl</a><br /><br />\n" +
                "</div>";
        List<Section> sections = DBManager.use().getSectionList(Section.Type.OTHER_SERVICES, Section.OTHER_SERVICES_ISO3, false);
        // A null list, an empty list or a null first element all keep the fallback. Only the first
        // section is used, even when more are returned.
        if(sections != null && !sections.isEmpty() && sections.get(0)!= null){
            Section section = sections.get(0);
            htmlContent = section.getHtmlContent();
        }
        fos_webview.showContent(htmlContent);
    }
}
