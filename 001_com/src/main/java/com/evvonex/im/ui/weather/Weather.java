/*
 * Drives a collapsible weather panel inside a given root view. It switches between a compact bar
 * and a detail area with slide animations, and starts a BdLocation that calls cityView and
 * sendWeatherRequest once a city is known. sendWeatherRequest fetches an XML forecast on a
 * background thread. On the UI thread, readXML then refills the shared beans and tempers lists,
 * and weatherView copies their first entries into the text views.
 */
package com.evvonex.im.ui.weather;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.utils.IOUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class Weather implements View.OnClickListener{

    private static String TAG = Weather.class.getSimpleName();
    private static String API_URI = "http://wthrcdn.etouch.cn/WeatherApi?city=";

    private View weatherView;
    private Context context;
    private LinearLayout weatherNavLayout;
    private RelativeLayout weatherDetailLayout;
    private LinearLayout weatherBottomLayout;

    private ImageView weatherDetailUpIcon;
    private Animation downAnimation = null;
    private Animation upAnimation = null;
    private BdLocation bdLocation = null;

    private TextView cityTv, detailCityTv, wenduTv, aqiTv, detailWenduTv,
            detailAqiTv, detailTemperTv, detailTomTemperTv, detailATomTemperTv;

    /**
     * Cleared and refilled by readXML and read by weatherView. Only beans index 0 and tempers
     * indexes 0 to 2 are ever shown.
     */
    private List<WeaBean> beans = new ArrayList<WeaBean>();
    private List<Temper> tempers = new ArrayList<Temper>();

    /**
     * Order matters: context is stored before initBdLocation because BdLocation reads it while
     * building its client. The views are bound first because location callbacks write into them.
     */
    public Weather(Context context, View v) {
        this.context = context;
        weatherView = v;
        initView(weatherView);
        initBdLocation();
    }

    public Context getContext() {
        return context;
    }

    public View getWeatherView() {
        return weatherView;
    }

    private void initBdLocation() {
        bdLocation = new BdLocation(this);
        bdLocation.startLocation();
    }

    public void nullBdLocation() {
        bdLocation.nullLocation();
    }

    /**
     * Moves the view from one of its own heights above (Y from -1 to 0) over 100 ms. It ends at
     * the normal layout position, so nothing needs to be held afterwards.
     */
    private void createDownAnimation() {
        downAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        downAnimation.setDuration(100);
        downAnimation.setFillAfter(false);
        downAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Moves the view up by its own height over 100 ms. fillAfter keeps it at the shifted position
     * until the end callback changes visibility.
     */
    private void createUpAnimation() {
        upAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1f);
        upAnimation.setDuration(100);
        upAnimation.setFillAfter(true);
        upAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the nav and detail layouts change visibility here. The bottom layout runs
                // the same animation but keeps its visibility.
                setVisibility(weatherNavLayout, View.VISIBLE);
                setVisibility(weatherDetailLayout, View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void createAnimation() {
        createUpAnimation();
        createDownAnimation();
    }

    /**
     * Each id must exist in the given view with the matching widget type, or a cast or later call
     * fails. Listeners and animations are set up last, after the fields they use are bound.
     */
    private void initView(View view) {
        weatherNavLayout = (LinearLayout) view.findViewById(R.id.weather_nav_layout);
        weatherDetailLayout = (RelativeLayout) view.findViewById(R.id.weather_detail_layout);
        weatherBottomLayout = (LinearLayout) view.findViewById(R.id.weather_bottom_layout);

        weatherDetailUpIcon = (ImageView) view.findViewById(R.id.weahter_detail_up_icon);

        cityTv = (TextView) view.findViewById(R.id.cityTv);
        detailCityTv = (TextView) view.findViewById(R.id.detail_cityTv);

        wenduTv = (TextView) view.findViewById(R.id.wenduTv);
        aqiTv = (TextView) view.findViewById(R.id.aqiTv);
        detailWenduTv = (TextView) view.findViewById(R.id.detail_wenduTv);
        detailAqiTv = (TextView) view.findViewById(R.id.detail_aqiTv);

        detailTemperTv = (TextView) view.findViewById(R.id.detail_temperTv);
        detailTomTemperTv = (TextView) view.findViewById(R.id.detail_tomTemperTv);
        detailATomTemperTv = (TextView) view.findViewById(R.id.detail_aTomTemperTv);

        initListener(weatherNavLayout, weatherDetailUpIcon);
        createAnimation();
    }

    public void initListener(View... vs) {
        for (View v : vs) {
            v.setOnClickListener(this);
        }
    }

    private void setVisibility(View v, int tag) {
        v.setVisibility(tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weather_nav_layout:{
                // The bar becomes INVISIBLE rather than GONE, so it keeps its space while the
                // detail and bottom layouts slide down.
                setVisibility(weatherNavLayout, View.INVISIBLE);
                setVisibility(weatherDetailLayout, View.VISIBLE);
                weatherDetailLayout.startAnimation(downAnimation);
                weatherBottomLayout.startAnimation(downAnimation);
                break;
            }
            case R.id.weahter_detail_up_icon: {
                // Only the animation starts here. The visibility swap waits for the upAnimation
                // end callback.
                weatherDetailLayout.startAnimation(upAnimation);
                weatherBottomLayout.startAnimation(upAnimation);
                break;
            }
        }

    }

    public void cityView() {
        cityTv.setText(bdLocation.getCity());

        detailCityTv.setText(bdLocation.getCity());
    }

    /**
     * Nothing is shown unless a bean was parsed. A forecast row is filled only if that many Temper
     * entries exist, so two weather entries leave the third view unchanged.
     */
    private void weatherView() {
        if (!beans.isEmpty() && beans.get(0) != null) {
            wenduTv.setText(beans.get(0).wendu);//当前温度
            aqiTv.setText("空气指数:"+beans.get(0).aqi);

            detailWenduTv.setText(beans.get(0).wendu);
            detailAqiTv.setText("空气指数:"+beans.get(0).aqi);
            detailAqiTv.setText("空气指数:"+beans.get(0).aqi);

            if (tempers.size() > 0 && tempers.get(0) != null) {
                // Shows low, a hyphen, then high, so low "5℃" and high "12℃" display as "5℃-12℃".
                detailTemperTv.setText(tempers.get(0).low + "-" + tempers.get(0).high);
            }

            if (tempers.size() > 1 && tempers.get(1) != null) {
                detailTomTemperTv.setText(tempers.get(1).low + "-" + tempers.get(1).high);
            }

            if (tempers.size() > 2 && tempers.get(2) != null) {
                detailATomTemperTv.setText(tempers.get(2).low + "-" + tempers.get(2).high);
            }
        }
    }

    public void sendWeatherRequest() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPostExecute(String result) {
                // A null result (non-200 status or exception) and an empty body are both skipped,
                // so the previous data stays on screen.
                if (!TextUtils.isEmpty(result)) {
                    InputStream is = new ByteArrayInputStream(result.getBytes());
                    readXML(is);
                    weatherView();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                String httpResult = null;
                HttpURLConnection con = null;
                BufferedReader in = null;
                try {
                    // If getCity is still null, encode throws and the catch turns that into a null
                    // result.
                    String value = URLEncoder.encode(bdLocation.getCity(), "UTF-8");
                    URL url = new URL(API_URI + value);
                    con = (HttpURLConnection) url.openConnection();

                    con.setRequestMethod("POST");
                    con.setDoOutput(true);

                    // getResponseCode sends the request. Only status 200 reads a body; any other
                    // status returns null.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                        // readLine drops line breaks, so the lines "<a>" and "</a>" join as
                        // "<a></a>", which the parser still reads as XML.
                        httpResult = "";
                        String lines;
                        while ((lines = in.readLine()) != null) {
                            httpResult += lines;
                        }
                    } else {
                        Log.e(TAG, "Error Response: "+con.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error Response: "+e.getMessage());
                    e.printStackTrace();
                } finally {
                    IOUtils.close(in);
                    if (con != null) {
                        con.disconnect();
                    }
                }
                return httpResult;
            }
        }.execute();
    }

    /**
     * Walks the parser events once, using three 0/1 flags as state. weatherTag marks being inside
     * a weather element, and dayTag and nightTag mark being inside its day or night child. Tags
     * before the first city tag are ignored because currentBean is null.
     */
    public void readXML(InputStream inStream) {
        int weatherTag = 0;
        int dayTag = 0;
        int nightTag = 0;
        XmlPullParser parser = Xml.newPullParser(); //获取parser实例
        try {
            parser.setInput(inStream, "UTF-8");
            int eventType = parser.getEventType();
            WeaBean currentBean = null;
            Temper temper = null;
            /*
             * XmlPullParser有五种状态，分别为XmlPullParser.START_DOCUMENT、XmlPullParser.START_TAG、
             * XmlPullParser.TEXT、XmlPullParser.END_TAG、XmlPullParser.END_DOCUMENT。
             * 其中START_DOCUMENT和END_DOCUMENT状态是指文档的开始结尾，START_TAG和END_TAG
             * 是指标签的开头和结尾，如果遍历到某一个标签StartTag或则EndTag，可以调用next()方法，将返回以上几种状态。
             * 调用nextText()方法解析文本TEXT。
             */
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT: {
                        // Old data is dropped as soon as a parse starts, even if that parse later
                        // fails partway.
                        beans.clear();
                        tempers.clear();
                        break;
                    }
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        // A later city tag replaces the bean being filled. Only the bean that is
                        // current at the closing resp tag is added.
                        if (name.equals("city")) {
                            currentBean = new WeaBean();
                            currentBean.city = parser.nextText();
                        } else if (currentBean != null) {
                            // wendu and aqi are checked before the weather flag, so they go to the
                            // bean even when they appear inside a weather element.
                            if (name.equals("wendu")) {      //当前温度
                                currentBean.wendu = parser.nextText();
                            } else if (name.equals("aqi")) {   //空气质量
                                currentBean.aqi = parser.nextText();
                            } else if (name.equals("weather")) {//逐日预报
                                weatherTag = 1;
                                temper = new Temper();
                            } else if (weatherTag == 1) {
                                if (name.equals("date")) {
                                    temper.date = parser.nextText();
                                } else if (name.equals("high")) {
                                    temper.high = parser.nextText().replaceAll("高温 ", "");
                                } else if (name.equals("low")) {
                                    temper.low = parser.nextText().replaceAll("低温 ", "");
                                } else if (name.equals("day")) {
                                    dayTag = 1;
                                } else if (name.equals("night")) {
                                    nightTag = 1;
                                } else if (dayTag == 1) {
                                    temper.type_day = parser.nextText();
                                } else if (nightTag == 1) {
                                    temper.type_night = parser.nextText();
                                }
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // Elements read with nextText never reach this case, because nextText
                        // leaves the parser on their end tag and next() moves past it. Only
                        // container tags such as day, night, weather and resp arrive here.
                        if (parser.getName().equals("day") && currentBean != null) {
                            dayTag = 0;
                        } else if (parser.getName().equals("night") && currentBean != null) {
                            nightTag = 0;
                        } else if (parser.getName().equals("weather") && temper != null) {
                            tempers.add(temper);
                            // Leaving the block stops later date, high and low tags from being
                            // taken as forecast fields.
                            weatherTag = 0;
                        } else if (parser.getName().equals("resp") && currentBean != null) {
                            beans.add(currentBean);
                        }
                        break;
                    }
                }
                eventType = parser.next();
            }
            // Reached only when the walk ends normally. On an exception, the lists keep whatever
            // was added so far.
            inStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
