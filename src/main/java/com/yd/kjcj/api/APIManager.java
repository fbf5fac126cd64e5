/*
 * Turns each server call into a form POST and a typed callback. A public method names the endpoint
 * and passes alternating key and value strings to object or list, which pick the Gson target type
 * and adapt the caller's callback. post prepends the stored uid, builds the form and hands the
 * work to EXECUTOR, where request does the HTTP exchange and the envelope is checked. Every
 * outcome is posted to the main-thread handler, and results of different requests can arrive in
 * any order.
 */
package com.yd.kjcj.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.kjcj.model.CaseModel;
import com.yd.kjcj.model.ClassifyModel;
import com.yd.kjcj.model.DayIntroModel;
import com.yd.kjcj.model.HomeModel;
import com.yd.kjcj.model.MyCollectModel;
import com.yd.kjcj.model.MyErrorsModel;
import com.yd.kjcj.model.MyGradeModel;
import com.yd.kjcj.model.PracticeTopicModel;
import com.yd.kjcj.model.RankModel;
import com.yd.kjcj.model.SystemMessageModel;
import com.yd.kjcj.model.TestHistoryModel;
import com.yd.kjcj.model.TestIntroModel;
import com.yd.kjcj.model.UserBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Form POSTs to Global.HeaderHOST + "/api/Index/...", answered as {"code":200,"msg":"…","data":…};
 * code 200 goes to Success with data mapped by Gson, anything else (or no answer) to Failure.
 * Callbacks run on the main thread.
 */
public class APIManager {
    /**
     * Created eagerly at class load; getInstance always returns this one object, so the handler,
     * Gson and executor are shared by all callers.
     */
    private static final APIManager INSTANCE = new APIManager();
    /** Runs every request off the main thread. */
    public static final ThreadPoolExecutor EXECUTOR = (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
    /**
     * Bound to the main looper: results parsed on pool threads are posted through it, which is why
     * Success and Failure run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static APIManager getInstance() {
        return INSTANCE;
    }

    /**
     * common_object suits data that is one object or scalar, common_list a data array; Failure
     * gets the server's whole envelope, or a built {"code":-1,"msg":...} when the exchange or
     * parsing threw.
     */
    public interface APIManagerInterface {
        interface common_object<T> {
            void Success(Context context, T model);

            void Failure(Context context, JSONObject response);
        }

        interface common_list<T> {
            void Success(Context context, List<T> list);

            void Failure(Context context, JSONObject response);
        }
    }

    /**
     * Like every call here, the form also carries uid first; before login that is whatever
     * PrefsUtil holds, or empty when it returns null.
     */
    public void login(Context c, String mobile, String password, APIManagerInterface.common_object<UserBean> cb) {
        object(c, "login", UserBean.class, cb, "mobile", mobile, "password", password);
    }

    public void getMyInfo(Context c, APIManagerInterface.common_object<UserBean> cb) {
        object(c, "myInfo", UserBean.class, cb);
    }

    /** data is "1" while a message of that type is unread, else "0". */
    public void getMessageIsRead(Context c, String type, APIManagerInterface.common_object<String> cb) {
        object(c, "messageIsRead", String.class, cb, "type", type);
    }

    public void getMessageList(Context c, String type, String page, APIManagerInterface.common_list<SystemMessageModel> cb) {
        list(c, "messageList", SystemMessageModel.class, cb, "type", type, "page", page);
    }

    public void getHome(Context c, APIManagerInterface.common_object<HomeModel> cb) {
        object(c, "home", HomeModel.class, cb);
    }

    public void getCaseList(Context c, String limit, String page, APIManagerInterface.common_list<CaseModel> cb) {
        list(c, "caseList", CaseModel.class, cb, "limit", limit, "page", page);
    }

    public void search(Context c, String keyword, String page, APIManagerInterface.common_list<CaseModel> cb) {
        list(c, "search", CaseModel.class, cb, "keyword", keyword, "page", page);
    }

    public void getLaws(Context c, String pid, String page, APIManagerInterface.common_list<CaseModel> cb) {
        list(c, "laws", CaseModel.class, cb, "pid", pid, "page", page);
    }

    public void getDayIntro(Context c, APIManagerInterface.common_object<DayIntroModel> cb) {
        object(c, "dayIntro", DayIntroModel.class, cb);
    }

    public void getClassify(Context c, APIManagerInterface.common_list<ClassifyModel> cb) {
        list(c, "classify", ClassifyModel.class, cb);
    }

    /** mode 2 errors, 3 collection, 4 daily, 5 category; id as PracticeActivity takes it. */
    public void getPractice(Context c, int mode, String id, APIManagerInterface.common_list<PracticeTopicModel> cb) {
        list(c, "practice", PracticeTopicModel.class, cb, "mode", "" + mode, "id", id);
    }

    public void submitAnswer(Context c, String sid, String answer, APIManagerInterface.common_object<Object> cb) {
        // With Object.class Gson maps data to its generic forms (maps, lists, strings, doubles); a
        // caller needing only the outcome can ignore it.
        object(c, "answer", Object.class, cb, "sid", sid, "answer", answer);
    }

    public void getExamTopics(Context c, int type, String tid, APIManagerInterface.common_list<PracticeTopicModel> cb) {
        list(c, "examTopics", PracticeTopicModel.class, cb, "type", "" + type, "tid", tid);
    }

    /** answers is a JSON object of sid to choice; data is the score. */
    public void submitExam(Context c, int type, String tid, String answers, long seconds, APIManagerInterface.common_object<String> cb) {
        object(c, "examSubmit", String.class, cb, "type", "" + type, "tid", tid, "answers", answers, "times", "" + seconds);
    }

    public void getGradeList(Context c, String page, APIManagerInterface.common_list<TestHistoryModel> cb) {
        list(c, "gradeList", TestHistoryModel.class, cb, "page", page);
    }

    public void getMyGrade(Context c, APIManagerInterface.common_object<MyGradeModel> cb) {
        object(c, "myGrade", MyGradeModel.class, cb);
    }

    public void getMyRank(Context c, String pid, APIManagerInterface.common_object<RankModel> cb) {
        object(c, "rank", RankModel.class, cb, "pid", pid);
    }

    public void getMyErrors(Context c, APIManagerInterface.common_object<MyErrorsModel> cb) {
        object(c, "myErrors", MyErrorsModel.class, cb);
    }

    public void getMyCollect(Context c, String page, APIManagerInterface.common_list<MyCollectModel> cb) {
        list(c, "myCollect", MyCollectModel.class, cb, "page", page);
    }

    public void getTestIntro(Context c, String tid, APIManagerInterface.common_object<TestIntroModel> cb) {
        object(c, "testIntro", TestIntroModel.class, cb, "tid", tid);
    }

    /** Online exams, listed as rows with id = tid. */
    public void getApplyList(Context c, String page, APIManagerInterface.common_list<SystemMessageModel> cb) {
        list(c, "applyList", SystemMessageModel.class, cb, "page", page);
    }

    public void submitFeedBack(Context c, String content, String imgs, APIManagerInterface.common_object cb) {
        object(c, "feedback", Object.class, cb, "content", content, "imgs", imgs);
    }

    public void getFeedBackList(Context c, String page, APIManagerInterface.common_list<SystemMessageModel> cb) {
        list(c, "feedbackList", SystemMessageModel.class, cb, "page", page);
    }

    private <T> void object(Context c, String api, Class<T> type, APIManagerInterface.common_object<T> cb, String... params) {
        // The unchecked cast holds because post deserialized data with the same Class<T>.
        post(c, api, type, params, data -> cb.Success(c, (T) data), fail -> cb.Failure(c, fail));
    }

    private <T> void list(Context c, String api, Class<T> type, APIManagerInterface.common_list<T> cb, String... params) {
        // TypeToken builds the List<T> type at run time so Gson creates T elements rather than
        // generic maps; list(..., CaseModel.class) yields List<CaseModel>.
        post(c, api, TypeToken.getParameterized(List.class, type).getType(), params,
                data -> cb.Success(c, (List<T>) data), fail -> cb.Failure(c, fail));
    }

    private interface Done<V> {
        void run(V value);
    }

    /**
     * params alternate key and value. Keys are appended as given, so they must already be
     * form-safe; uid and values are URL-encoded as UTF-8, with null sent as empty. Example: uid
     * "7" with ("page", "2") gives uid=7&page=2. With an odd count the missing value's index
     * throws inside the try, which ends the form there while the request is still sent.
     */
    private void post(Context c, String api, Type type, String[] params, Done<Object> success, Done<JSONObject> failure) {
        StringBuilder form = new StringBuilder();
        String uid = PrefsUtil.getUserId(c);
        try {
            form.append("uid=").append(URLEncoder.encode(uid == null ? "" : uid, "UTF-8"));
            for (int i = 0; i < params.length; i += 2) {
                form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
        } catch (Exception ignored) {
        }
        String url = Global.HeaderHOST + "/api/Index/" + api;
        // The fixed pool runs at most four requests at once; further ones wait in its queue.
        EXECUTOR.execute(() -> {
            try {
                // request returns the body even for error statuses, so envelopes sent with 4xx or
                // 5xx still reach the parser.
                String body = request(url, form.toString());
                // A body that is not a JSON object, or lacks code, throws here and ends in the
                // catch below.
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                // getAsInt also accepts code sent as the string "200".
                if (json.get("code").getAsInt() == 200) {
                    // Mapping happens on the pool thread; when data is absent json.get returns
                    // null, Gson returns null and Success receives null.
                    Object data = gson.fromJson(json.get("data"), type);
                    handler.post(() -> success.run(data));
                } else {
                    // The whole envelope is re-read as an org.json object so Failure can read
                    // code, msg and any other fields.
                    JSONObject fail = new JSONObject(body);
                    handler.post(() -> failure.run(fail));
                }
            } catch (Exception e) {
                // Network, parse and mapping errors all become code -1; String.valueOf turns a
                // null exception message into "null", and the inner try exists because put
                // declares JSONException.
                JSONObject fail = new JSONObject();
                try {
                    fail.put("code", -1).put("msg", String.valueOf(e.getMessage()));
                } catch (Exception ignored) {
                }
                handler.post(() -> failure.run(fail));
            }
        });
    }

    /**
     * Timeouts are 10 s to connect and 20 s to read; setDoOutput makes HttpURLConnection send a
     * POST with the form as the body.
     */
    private static String request(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // Statuses of 400 and above are read from the error stream; when the server sent no error
        // body that stream is null, the read throws and post reports code -1.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            // Decoding once after all bytes are collected keeps UTF-8 characters intact even when
            // a read splits them.
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
