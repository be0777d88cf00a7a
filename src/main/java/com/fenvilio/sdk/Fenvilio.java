package com.fenvilio.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import com.squareup.duktape.Duktape;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a Duktape JS engine running the bundled distro.js; Java exposes a harness that the script
 * calls back for storage, HTTP and beacons.
 */
public class Fenvilio {
  private final Duktape duktape;
  private final HarnessInterface harness;
  /**
   * Released by setLoaded from the script; exec waits on it so calls made during startup see a
   * loaded package.
   */
  private final CountDownLatch readyLatch = new CountDownLatch(1);
  private SharedPreferences prefs;
  /**
   * Set when the package cannot be read or defines no Fenvilio global; every select then
   * returns the fallback.
   */
  private boolean packageFailed = false;
  private List<String> traits = null;
  private String ip = null;

  /**
   * Get select response object for a particular agent code.
   *
   * @param agent_code agent name (code) as set in Fenvilio settings
   * @return the SelectResponse object for this agent code and current user, a
   * default result in case of unknown code or error
   */
  public SelectResponse Select(String agent_code) {
    if(!packageFailed) {
      try {
        JSONArray req = new JSONArray()
            .put(new JSONObject().put("a", agent_code));
        ExecResponse resp = this.Exec(req);
        if(resp != null) {
          // Agent codes missing from the response get ExecResponse's own default, variant "A".
          return resp.getSelection(agent_code);
        }
        else {
          Log.e("Fenvilio", String.format("exec(%s) returned null.",
              req.toString()));
        }
      }
      catch(JSONException mung) {
        Log.e("Fenvilio", String.format(
                "Agent code: '%s' could not be formatted in request JSON.",
                agent_code)
        );
      }
    }
    // Fallback when the package failed, the request could not be built or exec returned null.
    return new SelectResponse(agent_code, "A", "f");
  }

  /**
   * Returns simple decision string for a particular agent code.
   *
   * @param agent_code agent name (code) as set in Fenvilio settings
   * @return the selection string for this agent code and current user, a
   * default result in case of unknown code or error
   */
  public String select(String agent_code) {
    SelectResponse sel = this.Select(agent_code);
    return sel.getCode();
  }

  /**
   * Conveys a reward to the Fenvilio agents currently in use by the app.
   * This is a shorthand for exec with a value of 1.
   *
   * @param goal_code goal name (code) as set in Fenvilio settings
   */
  public void reward(String goal_code) {
    this.Reward(goal_code, 1.0);
  }

  /**
   * Conveys a reward to the Fenvilio agents currently in use by the app.
   *
   * @param goal_code goal name (code) as set in Fenvilio settings
   * @param value numeric value for the goal, typically 1
   */
  public void reward(String goal_code, double value) {
    this.Reward(goal_code, value);
  }

  /**
   * Conveys a reward to the Fenvilio agents currently in use by the app.
   * This is a shorthand for exec with a value of 1.
   *
   * @param goal_code goal name (code) as set in Fenvilio settings
   * @return GoalResponse instance
   */
  public GoalResponse Reward(String goal_code) {
    return this.Reward(goal_code, 1.0);
  }

  /**
   * Conveys a reward to the Fenvilio agents currently in use by the app.
   *
   * @param goal_code goal name (code) as set in Fenvilio settings
   * @param value numeric value for the goal, typically 1
   * @return GoalResponse instance
   */
  public GoalResponse Reward(String goal_code, double value) {
    try {
      JSONArray req = new JSONArray()
          .put(new JSONObject().put("g", goal_code).put("v", value));
      // Exec never returns null, since ExecResponse accepts a null object and then holds no
      // rewards.
      return this.Exec(req).getReward(goal_code);
    }
    catch(JSONException mung) {
      Log.e("Fenvilio", String.format(
              "Goal code: '%s' could not be formatted inside a JSON object.",
              goal_code)
      );
    }
    return new GoalResponse(goal_code);
  }

  /**
   * Call the agent(s) with the specified JSON. Arrays refer to multiple agent
   * codes (e.g. multiple goals / agents used on a page).
   *
   * @return JSONObject containing the response, use optString in case key is
   * missing.
   * @param request the raw JSON request to send to the Fenvilio API.
   */
  public JSONObject exec(JSONArray request) {
    if(packageFailed) {
      return null;
    }
    try {
      // The timeout result is ignored: after 3 s the request runs even if the package never called
      // setLoaded.
      readyLatch.await(3000L, TimeUnit.MILLISECONDS);
      String req = request.toString();
      Log.d("Fenvilio", String.format("exec: %s", req));
      // Add session traits and override the IP specified if set by
      // SetSessionTraits or similar methods.
      JSONObject initOpts = new JSONObject();
      if(traits != null) {
        // traits and ip are copied into options at call time, so later changes only affect later
        // calls.
        initOpts.put("traits", new JSONArray(traits));
      }
      if(ip != null) {
        // The IP is wrapped in single quotes inside the JSON string value.
        initOpts.put("ip", String.format("'%s'", ip));
      }
      String opts = initOpts.toString();
      // The options and the request are pasted into the script as JSON text, which is valid JS
      // literal syntax.
      String script = "" +
          "var g = (function(){return this})(); " +
          "var api = new g.Fenvilio.ClientApi(" + opts + "); " +
          "JSON.stringify(api.do_exec(" + req + "));";
      // The script's last expression is the stringified result, which Duktape returns as a String.
      return new JSONObject((String) duktape.evaluate(script));
    }
    catch(JSONException mung) {
      Log.e("Fenvilio", "JSONException in exec(): " + mung.getLocalizedMessage());
    }
    catch(InterruptedException e) {
      Log.e("Fenvilio", "Interrupted waiting for readyLatch");
    }
    return null;
  }

  /**
   * Call the agent(s) with the specified JSON. Arrays refer to multiple agent
   * codes (e.g. multiple goals / agents used on a page).
   *
   * @return ExecResponse containing agent codes as keys
   * @param request the raw JSON request to send to the Fenvilio API.
   */
  public ExecResponse Exec(JSONArray request) {
    // A null from exec yields an empty response whose getters return defaults.
    return new ExecResponse(exec(request));
  }

  /**
   * Set custom session traits
   *
   * @param session_traits vararg string list of traits to be passed to exec()
   */
  public void setSessionTraits(String... session_traits) {
    // Replaces any earlier traits rather than appending to them.
    traits = new LinkedList<>();
    for(String trait : session_traits) {
      traits.add(trait);
    }
  }

  /**
   * @param session_trait this trait will be added to the list
   */
  public void addSessionTrait(String session_trait) {
    if(traits == null) {
      traits = new LinkedList<>();
    }
    traits.add(session_trait);
  }

  /**
   * Clear session traits. No traits will be sent during exec requests.
   */
  public void clearSessionTraits() {
    traits = null;
  }

  /**
   * Sets the IP address which will be used for future exec requests.
   *
   * @param val String containing the IP address to use, for example
   *            "192.168.1.10"
   */
  public void setSessionIP(String val) {
    ip = val;
  }

  /**
   * Clears session IP.
   */
  public void clearSessionIP() {
    ip = null;
  }

  /**
   * Clears session-specific settings like traits and IP.
   */
  public void clearSession() {
    this.clearSessionIP();
    this.clearSessionTraits();
    // Also drops the session kept by the script through the harness, not only the Java-side
    // settings.
    duktape.evaluate("var g = (function(){return this})(); g.harness.sess_del();");
  }

  /**
   * @return JS sdk version as string
   */
  public String getDistroVersion() {
    return (String) duktape.evaluate("var g = (function(){return this})(); " +
        "new g.Fenvilio.ClientApi().version()");
  }

  /**
   * Gets agent reference from JS sdk.
   *
   * @return List of agent codes as strings.
   */
  public List<String> listAgents() {
    List<String> result = new ArrayList<>();
    try {
      String json = (String) duktape.evaluate("var g = (function(){return this})(); " +
          "JSON.stringify(new g.Fenvilio.ClientApi().listAgents());");
      JSONObject dict = new JSONObject(json);
      // The agent list is read as an object keyed "0", "1", ...; a missing index throws and keeps
      // the names read so far.
      for(int i = 0; i < dict.length(); ++i) {
        result.add(dict.getString(Integer.toString(i)));
      }
    }
    catch(JSONException mung) {
      Log.e("Fenvilio", "Failed to parse response to listAgents()" + mung.getLocalizedMessage());
    }

    return result;
  }

  public Fenvilio(Context context) {
    // Allows network on the calling thread, because harness http calls block that thread while
    // downloading.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
    StrictMode.setThreadPolicy(policy);
    this.prefs = context.getSharedPreferences("com.fenvilio.sdk.Preferences", Context.MODE_PRIVATE);
    duktape = Duktape.create();
    harness = new BaseHarness(this);
    String content = null;
    harness.log("Reading package file...");
    URL distroUrl = Fenvilio.class.getResource("distro.js");
    try {
      // A missing distro.js gives a null URL; the resulting exception is caught below and marks
      // the package failed.
      content = Util.readAll(distroUrl.openStream());
      init(content, harness);
    }
    catch(Exception mung) {
      harness.log(String.format("Fatal: readFile failed %s", mung.getLocalizedMessage()));
      packageFailed = true;
    }
  }

// Used in unit tests only
  private static class MockHarness implements HarnessInterface {
    final Map<String,String> persisted = new HashMap<>();
    final Map<String,String> callbacks = new HashMap<>();
    String session = "{}";
    String lastBeaconUrl = null;
    String nextHttpResponse = null;
    String lastHttpUrl = null;
    String nextLoadResponse = null;
    String lastLoadUrl = null;
    boolean isLoaded = false;
    Fenvilio api;

    public String sess_get() {
      log(String.format("sess_get() -> %s", session));
      return session;
    }
    public void sess_set(String val) {
      log(String.format("sess_set('%s')", val));
      session = val;
    }
    public void sess_del() {
      log("sess_del()");
      session = "{}";
    }
    public int getTimestamp() {
      int ts = (int)(System.currentTimeMillis() / 1000L);
      log(String.format(java.util.Locale.getDefault(), "getTimestamp() -> %d", ts));
      return ts;
    }
    public int getTimezoneOffset() {
      int tz = java.util.Calendar.getInstance().getTimeZone().getRawOffset() / 1000;
      log(String.format(java.util.Locale.getDefault(), "getTimezoneOffset() -> %d", tz));
      return tz;
    }

    public void persist(String key, String value) {
      log(String.format("persist('%s', '%s')", key, value));
      this.persisted.put(key, value);
    }
    /**
     * Calls Util.onceCallback, where BaseHarness.unpersist calls Util.doCallback.
     */
    public void unpersist(String key, String cbId) {
      String value = persisted.get(key);
      log(String.format("unpersist('%s') -> %s", key, value));
      callbacks.put(cbId, value);
      Util.onceCallback(api.duktape, cbId, null, value);
    }
    public String st_get() {
      log("st_get()");
      return null; //STUB
    }
    public void log(String... strings) {
      for(String s : strings) {
        Log.d("Fenvilio", "MockHarness.log: " + s);
      }
    }

    public void beacon(String url) {
      log(String.format("beacon('%s')", url));
      lastBeaconUrl = url;
    }

    public void http(String method, String url, int timeout, String callbackId) {
      log(String.format(Locale.getDefault(), "http('%s', '%s', %d, '%s')", method, url, timeout, callbackId));
      lastHttpUrl = url;
      callbacks.put(callbackId, nextHttpResponse);
      Util.onceCallback(api.duktape, callbackId, null, nextHttpResponse);
      nextHttpResponse = null;
    }

    public void load(String url, int timeout, String callbackId) {
      log(String.format(Locale.getDefault(), "load('%s', %d, '%s')", url, timeout, callbackId));
      lastLoadUrl = url;
      callbacks.put(callbackId, nextLoadResponse);
      Util.onceCallback(api.duktape, callbackId, null, nextLoadResponse);
      nextLoadResponse = null;
    }

    public void setLoaded(boolean val) {
      log(String.format("setLoaded(%b)", val));
      isLoaded = val;
      api.readyLatch.countDown();
    }
  }

  private class BaseHarness implements HarnessInterface {
    private final String prefName = "com.fenvilio.sdk.Session";
    private final Fenvilio api;

    BaseHarness(Fenvilio me) {
      api = me;
    }
    public String sess_get() {
      // The session is one JSON string in prefs; "{}" stands for no session.
      String res = api.prefs.getString(prefName, "{}");
      log(String.format("sess_get: %s", res));
      return res;
    }
    public void sess_set(String val) {
      log(String.format("sess_set: %s", val));
      api.prefs.edit().putString(prefName, val).apply();
    }

    public void persist(String key, String value) {
      Log.d("Fenvilio", String.format("persist: %s %d bytes", key, value.length()));
      api.prefs.edit().putString(key, value).apply();
    }

    public void unpersist(String key, String callbackId) {
      String value = api.prefs.getString(key, null);
      log(String.format(java.util.Locale.getDefault(), "unpersist: %s %d bytes", key, value != null ? value.length() : 0));
      // A null value reaches the script as a null result, not an error.
      Util.doCallback(api.duktape, callbackId, null, value);
    }

    public void sess_del() {
      log("sess_del()");
      this.sess_set("{}");
    }

    public int getTimestamp() {
      return (int)(System.currentTimeMillis() / 1000L);
    }

    public int getTimezoneOffset() {
      return java.util.Calendar.getInstance().getTimeZone().getRawOffset() / 1000;
    }

    public void log(String... strings) {
      Log.d("Fenvilio", "Harness.log " + Util.join(" ", strings));
    }

    public void beacon(String url) {
      log(String.format("BeaconThread.enqueue: %s", url));
      BeaconThread.enqueue(url);
    }

    public void http(String method, String urlSpec, int timeout, String callbackId) {
      Log.d("Fenvilio", String.format("BaseHarness.http START %s %s %s", callbackId, method, urlSpec));
      try {
        URL u = new URI(urlSpec).toURL();
        // Blocks up to timeout ms for the serial task; a timeout or failure goes to the catch and
        // reaches the script as an error message.
        String data = (new DownloadTask(method, u, timeout)).get(timeout, TimeUnit.MILLISECONDS);
        Log.d("Fenvilio", String.format(java.util.Locale.getDefault(), "BaseHarness.http RESULT %s %d", callbackId, data != null ? data.length() : 0));
        Util.onceCallback(Fenvilio.this.duktape, callbackId, null, data);
      }
      catch(Exception ex) {
        // Every path invokes the callback exactly once, so the script is never left waiting.
        Util.onceCallback(Fenvilio.this.duktape, callbackId, ex.getMessage(), null);
      }
    }

    public void load(String url, int timeout, String callbackId) {
      this.http("GET", url, timeout, callbackId);
    }

    public void setLoaded(boolean val) {
      log(String.format("setLoaded(%b)", val));
      // The argument is logged but ignored: true or false both release the latch.
      api.readyLatch.countDown();
    }

    public String st_get() {
      return null; //STUB
    }
  }

  private static long hours(int hours) {
    return minutes(hours) * 60;
  }

  private static long minutes(int mins) {
    // Multiplied in int: over 35791 minutes the product overflows before widening to long.
    return mins * 60 * 1000;
  }

  private void init(String package_content, HarnessInterface iface) {
    if(package_content != null && package_content.length() > 0) {
      Log.d("Fenvilio", String.format("init() loading %d bytes in package content", package_content.length()));
      // Console and timers are installed before the package runs, so the script can use them
      // during its first evaluation.
      duktape.set("__nativeConsole__", ConsoleInterface.class, new Console());
      duktape.evaluate("var g = (function(){return this})(); g.console = { log: function(){  g.__nativeConsole__.log(Array.prototype.slice.call(arguments, 0).map(String).join(' '));} };");
      duktape.set("__nativeTimers__", TimerInterface.class, new Timers(duktape));
      // Each callback is stored under a random "CB" id in g.__callbacks__ and the native timer
      // gets only the id; this assumes the package defines g.__callbacks__ before any timer is
      // set.
      duktape.evaluate("var g = (function(){return this;})();" +
          "g.setTimeout = function(cb,ms) { var id = 'CB' + Math.random(); g.__callbacks__[id] = cb; return g.__nativeTimers__.setTimeout(id, ms); };" +
          "g.clearTimeout = g.__nativeTimers__.clearTimeout;" +
          "g.setInterval = function(cb,ms) { var id = 'CB' + Math.random(); g.__callbacks__[id] = cb; return g.__nativeTimers__.setInterval(id, ms); };" +
          "g.clearInterval = g.__nativeTimers__.clearInterval;");
      // The harness must be a global before the package is evaluated, since the script may call it
      // at load time.
      duktape.set("harness", HarnessInterface.class, iface);
      iface.log("Calling evaluate(packageBytes)");
      duktape.evaluate(package_content);
    }
    else {
      Log.d("Fenvilio", "init() refusing to load a null package.");
    }
    // Runs even when no package was loaded, which then fails this check and sets packageFailed.
    String global_names = (String)duktape.evaluate("var g = (function(){return this})(); Object.keys(g).join(',');");
    // verify that the JS package put the Fenvilio namespace into the
    // global environment
    if(!global_names.contains("Fenvilio")) {
      Log.e("Fenvilio", "Fatal: Package script did not put Fenvilio into JS environment.");
      Log.d("Fenvilio", String.format("Globals: %s", global_names));
      packageFailed = true;
    }
    // Beacons resume even if the package failed; in the test constructor prefs is null.
    BeaconThread.init(prefs); // This will read persistent storage and resume sending beacons
  }

  @Deprecated
  public Fenvilio(Context context, String apiKey) {
    this(context);
  }

  /**
   * Test constructor: skips prefs and the bundled file and links the mock back to this instance
   * for callbacks.
   */
  Fenvilio(String script, MockHarness iface) {
    duktape = Duktape.create();
    harness = iface;
    iface.api = this;
    init(script, iface);
  }

}
