// Stand-in for the campaign SDK's page (a web page in the real SDK): shows its place and what the
// host told it last, and a button with which the page asks the host for an ad.
package com.bx.adsdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class CampaignFragment extends Fragment {

    public interface CallBack {
        void onFailure(String code, String errmsg);

        void onSuccess(String jsonData);
    }

    /** What the host told the page, in order, as "event:code". */
    public final List<String> events = new ArrayList<>();
    public String placeId;
    public String adSources;
    private CampaignCallback callback;
    private int askCount;
    private TextView status;

    public static CampaignFragment newInstance(String source) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAdSources(String adSources) {
        this.adSources = adSources;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(inflater.getContext());
        status.setText(requireArguments().getString("source") + " " + placeId);
        Button ask = new Button(inflater.getContext());
        ask.setText("看视频");
        ask.setOnClickListener(v -> askForAd());
        root.addView(status);
        root.addView(ask);
        return root;
    }

    /** The page asks for an ad. */
    public void askForAd() {
        callback.showAd("video_" + ++askCount);
    }

    private void tell(String event, String code) {
        events.add(event + ":" + code);
        if (status != null) {
            status.setText(event + " " + code);
        }
    }

    public void setVideoLoad(String code) {
        tell("load", code);
    }

    public void setVideoExposeComplete(String code) {
        tell("expose", code);
    }

    public void setVideoClickComplete(String code) {
        tell("click", code);
    }

    public void setVideoClose(String code) {
        tell("close", code);
    }

    public void setVideoSkip(String code) {
        tell("skip", code);
    }

    public void setVideoError(String message, int errorCode, String extra) {
        tell("error", message + " " + errorCode);
    }

    /** The page has nothing to go back to, so it lets the host leave. */
    public void backButtonClick(CallBack callBack) {
        callBack.onSuccess("{}");
    }
}
