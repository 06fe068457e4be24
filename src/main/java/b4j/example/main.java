/*
 * Runs a JavaFX desktop monitor for a four-channel sensor that sends JSON readings over UDP port
 * 2255, or writes them to a tess.xml file in the app folder. _appstart loads the layout, starts a
 * one-second timer and opens the UDP socket, but skips the socket when tess.xml exists. Each
 * packet whose name matches the sensor text field goes to _parsejson, which fills the per-channel
 * magnitude, frequency and calibration fields, updates the labels and adds to running sums. The
 * timer tick re-reads tess.xml when it exists and watches for silence from the sensor. About once
 * a minute it writes the averaged sums to a CSV file and resets them. Readings taken from the file
 * become a JSON map, which ResumableSub_EnviarMQTT publishes over MQTT after connecting on first
 * use; every part shares state only through the static fields.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.WebViewWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * Keeps every control, reading, counter and setting in a static field, so the event methods raised
 * through ba work on one shared state and need no instance.
 */
public class main extends Application {
	public static main mostCurrent = new main();
	/**
	 * Context object passed to every framework call; events such as appstart, UDP and Timer1 are
	 * raised through it.
	 */
	public static BA ba = new FxBA("b4j.example", "b4j.example.main", null);
	public static Common __c;
	public static Form _mainform;
	public static SocketWrapper.UDPSocket _udpsocket1;
	public static SocketWrapper.UDPSocket.UDPPacket _udpp;
	public static ListViewWrapper _listview1;
	public static LabelWrapper _label2;
	public static LabelWrapper _label3;
	public static LabelWrapper _label8;
	public static LabelWrapper _label9;
	public static LabelWrapper _label10;
	public static LabelWrapper _label11;
	public static LabelWrapper _label12;
	public static LabelWrapper _label13;
	public static LabelWrapper _label14;
	/**
	 * Sequence number of the latest reading: the "udp" field of a packet, or the <Sec> tag in file
	 * mode.
	 */
	public static float _np;
	public static float _temperature;
	public static float _tsky;
	public static float _frq;
	public static float _dark;
	public static float _gustreading;
	public static float _alt;
	public static float _azi;
	public static float _mag1;
	public static float _mag2;
	public static float _mag3;
	public static float _magc;
	public static float _mag4;
	/**
	 * Sums of each channel's magnitude since the last CSV row; _appendcsvrecord divides them by
	 * _mainscount and the timer then zeroes them.
	 */
	public static float _mag1sum;
	public static float _mag2sum;
	public static float _mag3sum;
	public static float _magcsum;
	public static float _mag4sum;
	public static float _freq1;
	public static float _freq2;
	public static float _freq3;
	public static float _freqc;
	public static float _freq4;
	public static float _ci1;
	public static float _ci2;
	public static float _ci3;
	public static float _ci4;
	public static float _tambsum;
	public static float _tskysum;
	public static float _wspd;
	public static float _gust_ws_ms;
	public static float _wgus;
	public static float _bar;
	/**
	 * Number of packets parsed by _parsejson since the last CSV row; it is the divisor for the
	 * averages.
	 */
	public static int _mainscount;
	public static int _mainscountb;
	public static int _mainscountc;
	public static int _mainscountd;
	public static float _wsmax;
	public static int _wscount;
	public static WebViewWrapper _webview1;
	public static String _hostr;
	public static int _wifi;
	/**
	 * Set true by each matching packet and cleared by the timer after a silence, so the "no new
	 * msg" line is logged once per silence.
	 */
	public static boolean _msgok;
	public static CheckboxWrapper _cbljason;
	public static String _sensorname;
	public static Timer _timer1;
	/**
	 * Ticks since the last matching packet; a packet resets it to 0 and the timer counts it up
	 * once per second.
	 */
	public static int _cwifi;
	/**
	 * Ticks since the last CSV row, which drives the once-a-minute write and the web view reload
	 * at tick 5.
	 */
	public static int _cmin;
	public static LabelWrapper _laltaz;
	public static String _mqtt_server_local;
	public static String _mqtt_user_local;
	public static String _mqtt_password_local;
	public static String _my_topic;
	public static String _mqtt_user_localrx;
	public static Map _b;
	public static MqttAsyncClientWrapper.MqttConnectOptionsWrapper _mqmc_connectoptions;
	public static MqttAsyncClientWrapper _mqmc_client;
	public static boolean _mqtt_connected;
	public static LabelWrapper _ltime;
	public static RandomAccessFile _outputfile;
	public static String _fn;
	public static CheckboxWrapper _cbsave;
	public static int _total;
	public static LabelWrapper _lrecords;
	public static int _wcounter;
	public static RandomAccessFile _file1;
	public static Map _sens;
	/**
	 * JSON text built from the file-mode readings; it is the payload that the MQTT state machine
	 * publishes.
	 */
	public static String _jaso;
	/**
	 * Highest sequence number already published, so the same file reading is not sent twice.
	 */
	public static int _mpub;
	public static float _lat;
	public static float _lon;
	public static CheckboxWrapper _cbbroker;
	public static LabelWrapper _lviento;
	public static LabelWrapper _lrocio;
	public static LabelWrapper _lvelocidad;
	public static PaneWrapper.ConcretePaneWrapper _pane1;
	public static int _mper;
	public static TextInputControlWrapper.TextFieldWrapper _tfnsensor1;
	public static LabelWrapper _label3b;
	public static LabelWrapper _label3c;
	public static LabelWrapper _label3d;
	public static LabelWrapper _label2b;
	public static LabelWrapper _label2c;
	public static LabelWrapper _label2d;
	public static LabelWrapper _label4;
	public static LabelWrapper _label16;
	public static LabelWrapper _lipselec;
	public static SocketWrapper.UDPSocket _udpsocket_1_tx;
	public static String _vbl;
	public static float _bat;
	public static LabelWrapper _label17;
	public static LabelWrapper _label18;
	private static boolean processGlobalsRun;
	private static byte[][] keyParts;

	static {
		// Registers this class's event methods so that raiseEvent can find them by their lowercase
		// names, such as appstart or udp_packetarrived.
		ba.loadHtSubs(main.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
		}
		// Every field starts as null or zero; the real objects are created only in
		// _process_globals, so no control may be touched before initializeProcessGlobals has run.
		__c = null;
		_mainform = null;
		_udpsocket1 = null;
		_udpp = null;
		_listview1 = null;
		_label2 = null;
		_label3 = null;
		_label8 = null;
		_label9 = null;
		_label10 = null;
		_label11 = null;
		_label12 = null;
		_label13 = null;
		_label14 = null;
		_np = 0f;
		_temperature = 0f;
		_tsky = 0f;
		_frq = 0f;
		_dark = 0f;
		_gustreading = 0f;
		_alt = 0f;
		_azi = 0f;
		_mag1 = 0f;
		_mag2 = 0f;
		_mag3 = 0f;
		_magc = 0f;
		_mag4 = 0f;
		_mag1sum = 0f;
		_mag2sum = 0f;
		_mag3sum = 0f;
		_magcsum = 0f;
		_mag4sum = 0f;
		_freq1 = 0f;
		_freq2 = 0f;
		_freq3 = 0f;
		_freqc = 0f;
		_freq4 = 0f;
		_ci1 = 0f;
		_ci2 = 0f;
		_ci3 = 0f;
		_ci4 = 0f;
		_tambsum = 0f;
		_tskysum = 0f;
		_wspd = 0f;
		_gust_ws_ms = 0f;
		_wgus = 0f;
		_bar = 0f;
		_mainscount = 0;
		_mainscountb = 0;
		_mainscountc = 0;
		_mainscountd = 0;
		_wsmax = 0f;
		_wscount = 0;
		_webview1 = null;
		_hostr = "";
		_wifi = 0;
		_msgok = false;
		_cbljason = null;
		_sensorname = "";
		_timer1 = null;
		_cwifi = 0;
		_cmin = 0;
		_laltaz = null;
		_mqtt_server_local = "";
		_mqtt_user_local = "";
		_mqtt_password_local = "";
		_my_topic = "";
		_mqtt_user_localrx = "";
		_b = null;
		_mqmc_connectoptions = null;
		_mqmc_client = null;
		_mqtt_connected = false;
		_ltime = null;
		_outputfile = null;
		_fn = "";
		_cbsave = null;
		_total = 0;
		_lrecords = null;
		_wcounter = 0;
		_file1 = null;
		_sens = null;
		_jaso = "";
		_mpub = 0;
		_lat = 0f;
		_lon = 0f;
		_cbbroker = null;
		_lviento = null;
		_lrocio = null;
		_lvelocidad = null;
		_pane1 = null;
		_mper = 0;
		_tfnsensor1 = null;
		_label3b = null;
		_label3c = null;
		_label3d = null;
		_label2b = null;
		_label2c = null;
		_label2d = null;
		_label4 = null;
		_label16 = null;
		_lipselec = null;
		_udpsocket_1_tx = null;
		_vbl = "";
		_bat = 0f;
		_label17 = null;
		_label18 = null;
	}

	public static Class<?> getObject() {
		return main.class;
	}

	public static void main(final String[] args) {
		// Hands control to JavaFX, which creates its own instance of this class and calls start on
		// the JavaFX application thread.
		launch(args);
	}

	/**
	 * Order matters: the application and the screen density are set, then the globals are created,
	 * and only then is the Form built and appstart raised with it and the raw command-line
	 * arguments. Any failure is printed and ends the process with status 1.
	 */
	@Override
	public void start(final Stage stage) {
		try {
			System.setProperty("prism.lcdtext", "false");
			FxBA.application = this;
			Common.setDensity(Screen.getPrimary().getDpi());
			Common.LogDebug("Program started.");
			initializeProcessGlobals();
			Form form1 = new Form();
			form1.initWithStage(ba, stage, 900.0, 550.0);
			ba.raiseEvent(null, "appstart", form1, getParameters().getRaw().toArray(new String[0]));
		} catch (Throwable t) {
			BA.printException(t, true);
			System.exit(1);
		}
	}

	public static void initializeProcessGlobals() {
		// The flag is set before the calls, so the globals are built once even if this is reached
		// again; checked exceptions are rethrown unchecked.
		if (!processGlobalsRun) {
			processGlobalsRun = true;
			try {
				dateutils._process_globals();
				_process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	// XOR-decodes an obfuscated string with the package name and a key derived from secretInt
	public static String decodeText(byte[] keyPart, int secretInt) throws Exception {
		// Integer division halves secretInt before the constant is added; the sum is split high
		// byte first into the third key part.
		int key = secretInt / 2 + 181889;
		// The first two key parts are built once and cached; only the third changes from call to
		// call.
		if (keyParts == null) {
			keyParts = new byte[3][];
			keyParts[0] = BA.packageName.getBytes("UTF8");
			keyParts[1] = "".getBytes("UTF8");
		}
		keyParts[2] = new byte[] {(byte)(key >>> 24), (byte)(key >>> 16), (byte)(key >>> 8), (byte)key};
		try {
			// XORs every byte of keyPart with each key part in turn, cycling a key part through
			// its bytes by index modulo its length. The caller's array is overwritten in place and
			// then read as UTF-8.
			for (int kp = 0 ; kp < keyParts.length; kp++) {
				for (int i = 0; i < keyPart.length; i++) {
					keyPart[i] = (byte)(keyPart[i] ^ keyParts[kp][i % keyParts[kp].length]);
				}
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		return new String(keyPart, "UTF8");
	}

	public static boolean _application_error(B4AException _e, String _stacktrace) throws Exception {
		// Returns true for every uncaught error, so nothing is handled here.
		return true;
	}

	public static String _appstart(Form _form1, String[] _args) throws Exception {
		_mainform = _form1;
		// The layout has to load before any control field is used, because loading it connects the
		// views to the wrapper fields created in _process_globals.
		_mainform.getRootPane().LoadLayout(ba, "Layout2");
		_mainform.setTitle("TESS-4C 1.01");
		_mainform.Show();
		// Sets the pattern used by every later DateTime.Date call, in the CSV rows and in the
		// labels.
		DateTime.setDateFormat("yyyy/MM/dd");
		// Fills the sensor-name text field from tess-names.xml before any packet can arrive, since
		// packets are filtered against that text.
		_loadsensorname();
		_timer1.Initialize(ba, "Timer1", 1000L);
		_timer1.setEnabled(true);
		// _sens must be initialised before the first timer tick, because in file mode that tick
		// fills the map.
		_sens.Initialize();
		// A tess.xml file in the app folder selects file mode instead of listening on UDP
		if (File.Exists(File.getDirApp(), "tess.xml")) {
			_listview1.getItems().Add("Modo fichero TESS-U.");
		} else {
			Common.Log("TESS-W 4C");
			_listview1.getItems().Add("TESS-W 4 Chanel.");
			_listview1.getItems().Add("  Listening port UDP 2255");
			_listview1.getItems().Add("  Saving to File every minute.");
			// If the port cannot be opened, the error is logged and shown and the app keeps
			// running without UDP input.
			try {
				_udpsocket1.Initialize(ba, "UDP", 2255, 1000);
			} catch (Exception e) {
				ba.setLastException(e);
				Common.Log(BA.ObjectToString(Common.LastException(ba)));
				_listview1.getItems().Add("Error. The socket UDP 2255 is already in use.");
			}
			Common.Log("init socket");
		}
		// Resets the counters so that the first minute starts empty; the save box starts
		// unchecked.
		_wsmax = 0f;
		_mper = 0;
		_mainscount = 0;
		_mainscountb = 0;
		_mainscountc = 0;
		_mainscountd = 0;
		_cbsave.setChecked(false);
		_webview1.LoadUrl("https://photometer.example/uploads/logo-300x80.png");
		return "";
	}

	public static String _build_packet() throws Exception {
		// Sends the text of _vbl as one UTF-8 datagram to port 2255 through the listening socket,
		// so _appstart must have opened it.
		_udpp.Initialize(_vbl.getBytes("utf8"), "", 2255);
		_udpsocket1.Send(_udpp);
		return "";
	}

	public static String _button1_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception {
		// Empties the on-screen log list.
		_listview1.getItems().Clear();
		return "";
	}

	public static String _button2_action() throws Exception {
		// Builds the address from _hostr, which holds the sender of the last accepted packet,
		// opens it in the web view and logs it.
		String _url = "";
		_url = "http:\\\\" + _hostr;
		_webview1.LoadUrl(_url);
		_listview1.getItems().Add(_url);
		return "";
	}

	public static String _button3_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception {
		// Feeds the text held in _vbl through the same parser used for live packets.
		_parsejson(_vbl);
		return "";
	}

	// Dew point from temperature and relative humidity
	public static float _cttodp_tmin(float _temp, float _rh) throws Exception {
		// Magnus-type dew point in base-10 form: log10(rh) - 2 equals log10(rh/100), and 8.16077
		// equals 7.5 + 0.66077. Example: T = 20 and rh = 100 give gamma = 0.66077 + 150/257.3 =
		// 1.24375, so the result is 0.58298 * 237.3 / 6.91702 = 20.0, meaning saturated air has a
		// dew point equal to its temperature. rh must be above zero, because the logarithm of 0
		// has no finite value.
		float _gamma = (float) (0.66077 + (7.5 * _temp) / (237.3 + _temp) + (Common.Logarithm(_rh, 10.0) - 2.0));
		return (float) ((_gamma - 0.66077) * 237.3 / (8.16077 - _gamma));
	}

	public static String _cbbroker_checkedchange(boolean _checked) throws Exception {
		// Selects one of two broker and user settings. They take effect only at the next
		// connection attempt, because the MQTT state machine reads them only while it is not
		// connected.
		if (_cbbroker.getChecked()) {
			_mqtt_server_local = "";
			_mqtt_user_local = "station_user";
			_mqtt_password_local = "";
		} else {
			_mqtt_server_local = "test.mosquitto.org";
			_mqtt_user_local = "";
			_mqtt_password_local = "";
		}
		return "";
	}

	public static String _cbsave_checkedchange(boolean _checked) throws Exception {
		return "";
	}

	public static void _enviarmqtt() throws Exception {
		// The parent is null, but every member reached through parent is static, so Java resolves
		// them without dereferencing it. This call returns once the state machine reaches its
		// WaitFor, and the caller carries on while the connection is made.
		new ResumableSub_EnviarMQTT(null).resume(ba, null);
	}

	/**
	 * Steps through a state machine. States 1 and 3 set up the client when not connected, state 6
	 * connects and waits for mqtt_connected, and state 29 resumes with the success flag. States 9
	 * to 13 report the outcome, and states 15 to 26 publish _jaso or, if the link has dropped,
	 * clear the connected flag so that the next call reconnects.
	 */
	public static class ResumableSub_EnviarMQTT extends BA.ResumableSub {
		public ResumableSub_EnviarMQTT(main parent) {
			this.parent = parent;
		}
		main parent;
		boolean _success = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					switch (state) {
						case -1:
							return;
						case 0:
							this.state = 1;
							break;
						case 1:
							this.state = 15;
							if (!parent._mqtt_connected) {
								this.state = 3;
							}
							break;
						case 3:
							this.state = 4;
							parent._mqmc_client.Initialize(ba, "mqtt", "tcp://" + parent._mqtt_server_local + ":1883", "");
							parent._mqmc_connectoptions.Initialize(parent._mqtt_user_local, parent._mqtt_password_local);
							parent._listview1.getItems().Add("Trying to connect to " + parent._mqtt_server_local);
							break;
						case 4:
							this.state = 9;
							// catchState 8 means an exception thrown while connecting moves the
							// machine to the failure message instead of ending the sub.
							this.catchState = 8;
							this.state = 6;
							break;
						case 6:
							this.state = 9;
							this.catchState = 8;
							parent._mqmc_client.Connect2(parent._mqmc_connectoptions.getObject());
							// Suspends here; the framework later calls resume with result[0]
							// holding the connect outcome, and state 29 picks it up.
							Common.WaitFor("mqtt_connected", ba, this, null);
							this.state = 29;
							return;
						case 8:
							this.state = 9;
							this.catchState = 0;
							parent._listview1.getItems().Add("Fail to connect mqtt");
							break;
						case 9:
							this.state = 14;
							this.catchState = 0;
							if (_success) {
								this.state = 11;
							} else {
								this.state = 13;
							}
							break;
						case 11:
							this.state = 14;
							parent._listview1.getItems().Add("MQTT connection OK");
							parent._mqtt_connected = true;
							break;
						case 13:
							this.state = 14;
							parent._listview1.getItems().Add("MQTT connection FAIL");
							break;
						case 14:
							this.state = 15;
							break;
						case 15:
							this.state = 28;
							if (parent._mqtt_connected) {
								this.state = 17;
							}
							break;
						case 17:
							this.state = 18;
							// Changes _my_topic itself, so after the first publish the placeholder
							// text is gone and later changes to the sensor name no longer alter
							// the topic.
							parent._my_topic = parent._my_topic.replace("pruebaj", parent._sensorname);
							break;
						case 18:
							this.state = 27;
							// Checks the live client state because _mqtt_connected can stay true
							// after the broker drops the link.
							if (parent._mqmc_client.getConnected()) {
								this.state = 20;
							} else {
								this.state = 26;
							}
							break;
						case 20:
							this.state = 21;
							parent._mqmc_client.Publish(parent._my_topic, parent._jaso.getBytes("UTF8"));
							break;
						case 21:
							this.state = 24;
							if (parent._cbljason.getChecked()) {
								this.state = 23;
							}
							break;
						case 23:
							this.state = 24;
							parent._listview1.getItems().Add(DateTime.Time(DateTime.getNow()) + " Sending to Broker: "
									+ parent._mqtt_server_local + "  Topic: " + parent._my_topic + "  User: "
									+ parent._mqtt_user_local);
							parent._listview1.getItems().Add(parent._jaso);
							break;
						case 24:
							this.state = 27;
							break;
						case 26:
							this.state = 27;
							parent._mqtt_connected = false;
							parent._listview1.getItems().Add("MQTT connection LOST");
							break;
						case 27:
							this.state = 28;
							break;
						case 28:
							this.state = -1;
							break;
						case 29:
							this.state = 9;
							_success = (Boolean) result[0];
							break;
						default:
							break;
					}
				} catch (Exception e) {
					// A catchState of 0 means no handler is active, so the exception propagates;
					// otherwise control jumps to the handler state and the exception is recorded.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * The body is empty; the success flag reaches the waiting state machine as result[0] through
	 * WaitFor.
	 */
	public static void _mqtt_connected(boolean _success) throws Exception {
	}

	// Parses a sensor JSON message with one nested JSON object per channel
	public static String _parsejson(String _redjasonstring) throws Exception {
		JSONParser _json = new JSONParser();
		JSONParser _parserch1 = new JSONParser();
		JSONParser _parserch2 = new JSONParser();
		JSONParser _parserch3 = new JSONParser();
		JSONParser _parserch4 = new JSONParser();
		_wifi = (int) BA.ObjectToNumber(_b.Get("wifi"));
		_json.Initialize(_redjasonstring);
		// _b is replaced by the newly parsed top-level object, which _udp_packetarrived then reads
		// as well.
		_b = _json.NextObject();
		_sensorname = BA.ObjectToString(_b.Get("name"));
		// A failure to read tamb or tsky is logged and does not stop the channel parsing. A value
		// already assigned before the failure keeps its new value.
		try {
			_temperature = (float) BA.ObjectToNumber(_b.Get("tamb"));
			_tsky = (float) BA.ObjectToNumber(_b.Get("tsky"));
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		// Each chN entry holds its own JSON object text, which a separate parser turns into a map
		// with mag, freq and ci.
		_parserch1.Initialize(BA.ObjectToString(_b.Get("ch1")));
		Map _ch1 = _parserch1.NextObject();
		_mag1 = (float) BA.ObjectToNumber(_ch1.Get("mag"));
		_freq1 = (float) BA.ObjectToNumber(_ch1.Get("freq"));
		_ci1 = (float) BA.ObjectToNumber(_ch1.Get("ci"));
		_parserch2.Initialize(BA.ObjectToString(_b.Get("ch2")));
		Map _ch2 = _parserch2.NextObject();
		_mag2 = (float) BA.ObjectToNumber(_ch2.Get("mag"));
		_freq2 = (float) BA.ObjectToNumber(_ch2.Get("freq"));
		_ci2 = (float) BA.ObjectToNumber(_ch2.Get("ci"));
		_parserch3.Initialize(BA.ObjectToString(_b.Get("ch3")));
		Map _ch3 = _parserch3.NextObject();
		_mag3 = (float) BA.ObjectToNumber(_ch3.Get("mag"));
		_freq3 = (float) BA.ObjectToNumber(_ch3.Get("freq"));
		_ci3 = (float) BA.ObjectToNumber(_ch3.Get("ci"));
		_parserch4.Initialize(BA.ObjectToString(_b.Get("ch4")));
		Map _ch4 = _parserch4.NextObject();
		_mag4 = (float) BA.ObjectToNumber(_ch4.Get("mag"));
		_freq4 = (float) BA.ObjectToNumber(_ch4.Get("freq"));
		_ci4 = (float) BA.ObjectToNumber(_ch4.Get("ci"));
		// Derived channel from the difference of the measured frequencies
		_freqc = _freq2 - _freq4 - _freq3;
		// A negative difference is clamped to 0.
		if (_freqc < 0f) {
			_freqc = 0f;
		}
		// magc = ci2 - 2.5 * log10(freqc). For example, ci2 = 20 and freqc = 10 give 17.5; a zero
		// frequency yields 0 instead of the logarithm of zero.
		if (_freqc > 0f) {
			_magc = (float) (_ci2 - 2.5 * Common.Logarithm(_freqc, 10));
		} else {
			_magc = 0f;
		}
		// Each parsed message adds once to every sum and to _mainscount; the minute record divides
		// one by the other.
		_mag1sum += _mag1;
		_mag2sum += _mag2;
		_mag3sum += _mag3;
		_magcsum += _magc;
		_mag4sum += _mag4;
		_mainscount++;
		// Magnitudes are shown to 2 decimals and frequencies to 3, in channel order 1, 2, 3,
		// derived, 4.
		_label3.setText(BA.NumberToString(Common.Round2(_mag1, 2)));
		_label17.setText(BA.NumberToString(Common.Round2(_mag2, 2)));
		_label3b.setText(BA.NumberToString(Common.Round2(_mag3, 2)));
		_label3c.setText(BA.NumberToString(Common.Round2(_magc, 2)));
		_label3d.setText(BA.NumberToString(Common.Round2(_mag4, 2)));
		_label2.setText(BA.NumberToString(Common.Round2(_freq1, 3)));
		_label18.setText(BA.NumberToString(Common.Round2(_freq2, 3)));
		_label2b.setText(BA.NumberToString(Common.Round2(_freq3, 3)));
		_label2c.setText(BA.NumberToString(Common.Round2(_freqc, 3)));
		_label2d.setText(BA.NumberToString(Common.Round2(_freq4, 3)));
		return "";
	}

	public static String _loadsensorname() throws Exception {
		// The file is read into a fixed 2000-byte buffer. The zero bytes after the file's end are
		// converted too, but they do not affect the text found between the tags.
		byte[] _bs = new byte[2000];
		String _str2 = "";
		_file1.Initialize(File.getDirApp(), "tess-names.xml", false);
		_file1.ReadBytes(_bs, 0, (int) _file1.getSize(), 0L);
		_str2 = Common.BytesToString(_bs, 0, _bs.length, "UTF-8");
		_file1.Close();
		try {
			// 9 is the length of "<sensor1>": "<sensor1>abc</sensor1>" gives indexes 9 to 12,
			// which is "abc". If a tag is missing, indexOf returns -1, and the out-of-range
			// substring is caught and logged.
			String _s1 = _str2.substring(_str2.indexOf("<sensor1>") + 9, _str2.indexOf("</sensor1>"));
			_tfnsensor1.setText(_s1);
			Common.Log("Sensor Name: " + _s1);
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
			Common.Log("File name not found.");
		}
		return "";
	}

	public static String _parsexmlstring() throws Exception {
		// File mode: reads tess.xml on each call and pulls each value from between its tags. Every
		// value has its own try, so a missing or malformed tag only sets that value to 0.
		byte[] _bs = new byte[2000];
		JSONParser.JSONGenerator _gen = new JSONParser.JSONGenerator();
		_cwifi = 0;
		// The sequence is bumped here but overwritten by the <Sec> tag below when that parses; 0
		// is stored if it does not.
		_np += 1f;
		_file1.Initialize(File.getDirApp(), "tess.xml", false);
		_file1.ReadBytes(_bs, 0, (int) _file1.getSize(), 0L);
		String _str2 = Common.BytesToString(_bs, 0, _bs.length, "UTF-8");
		_file1.Close();
		try {
			// The offset after indexOf is the length of the opening tag, 6 for "<Frec>". Commas
			// become dots so that a decimal comma parses: "12,5" gives 12.5.
			_label2.setText(_str2.substring(_str2.indexOf("<Frec>") + 6, _str2.indexOf("</Frec>")));
			_frq = (float) Double.parseDouble(_label2.getText().replace(",", "."));
		} catch (Exception e) {
			ba.setLastException(e);
			_frq = 0f;
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		try {
			_label3.setText(_str2.substring(_str2.indexOf("<Mag>") + 5, _str2.indexOf("</Mag>")));
			_dark = (float) Double.parseDouble(_label3.getText().replace(",", "."));
		} catch (Exception e) {
			ba.setLastException(e);
			_dark = 0f;
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		try {
			_label12.setText(_str2.substring(_str2.indexOf("<Tamb>") + 6, _str2.indexOf("</Tamb>")));
			_temperature = (float) Double.parseDouble(_label12.getText().replace(",", "."));
		} catch (Exception e) {
			ba.setLastException(e);
			_temperature = 0f;
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		try {
			_label14.setText(_str2.substring(_str2.indexOf("<Sky>") + 5, _str2.indexOf("</Sky>")));
			_tsky = (float) Double.parseDouble(_label14.getText().replace(",", "."));
		} catch (Exception e) {
			ba.setLastException(e);
			_tsky = 0f;
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		try {
			_lat = (float) Double.parseDouble(_str2.substring(_str2.indexOf("<Lat>") + 5, _str2.indexOf("</Lat>")).replace(",", "."));
		} catch (Exception e) {
			ba.setLastException(e);
			_lat = 0f;
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		try {
			_lon = (float) Double.parseDouble(_str2.substring(_str2.indexOf("<Lon>") + 5, _str2.indexOf("</Lon>")).replace(",", "."));
			_laltaz.setText("LAT: " + BA.NumberToString(Common.Round2(_lat, 5)) + "    LON: "
					+ BA.NumberToString(Common.Round2(_lon, 5)));
		} catch (Exception e) {
			ba.setLastException(e);
			_lon = 0f;
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		try {
			_label10.setText(_str2.substring(_str2.indexOf("<Sec>") + 5, _str2.indexOf("</Sec>")));
			_np = (float) Double.parseDouble(_label10.getText());
		} catch (Exception e) {
			ba.setLastException(e);
			_np = 0f;
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		try {
			_sensorname = _str2.substring(_str2.indexOf("<name>") + 6, _str2.indexOf("</name>"));
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		try {
			String _mys = _str2.substring(_str2.indexOf("<Time>") + 6, _str2.indexOf("</Time>"));
			_ltime.setText(_mys + "   " + _str2.substring(_str2.indexOf("<Date>") + 6, _str2.indexOf("</Date>")));
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		_sens.Put("name", _sensorname);
		_sens.Put("seq", _np);
		_sens.Put("", "1");
		// The frequency is rounded to 3 decimals before it goes into the JSON map.
		_frq = (float) Common.Round2(_frq, 3);
		_sens.Put("freq", _frq);
		_sens.Put("", _dark);
		_sens.Put("tamb", _temperature);
		_sens.Put("tsky", _tsky);
		_sens.Put("Lat", _lat);
		_sens.Put("Lon", _lon);
		// The time stamp uses the yyyy/MM/dd date format set in _appstart, plus the current time.
		_sens.Put("tstamp", DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow()));
		_gen.Initialize(_sens);
		_jaso = _gen.ToString();
		// Publish only when the sequence number has advanced
		if (_np > _mpub) {
			_mpub = (int) _np;
			_enviarmqtt();
		}
		return "";
	}

	// Appends one line of per-minute averages to <sname>_rec.csv, or creates the file with its header
	public static String _appendcsvrecord(String _sname) throws Exception {
		// The file lives in the app folder and is named after the sensor, as in name_rec.csv.
		String _f2 = _sname + "_rec.csv";
		if (File.Exists(File.getDirApp(), _f2)) {
			// Row layout, tab separated: date, time, then frequency and average magnitude for
			// channels 1, 2, 3, derived and 4, then ambient and sky temperature. Frequencies are
			// the latest values; only magnitudes are averaged.
			String _r = DateTime.Date(DateTime.getNow()) + " " + "\t" + DateTime.Time(DateTime.getNow());
			_r = _r + "\t";
			_r = _r + BA.NumberToString(Common.Round2(_freq1, 2)) + "\t";
			// Example: _mag1sum = 1200 over _mainscount = 60 packets writes 20.0.
			_r = _r + BA.NumberToString(Common.Round2((double) _mag1sum / _mainscount, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2(_freq2, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2((double) _mag2sum / _mainscount, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2(_freq3, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2((double) _mag3sum / _mainscount, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2(_freqc, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2((double) _magcsum / _mainscount, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2(_freq4, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2((double) _mag4sum / _mainscount, 2)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2(_temperature, 1)) + "\t";
			_r = _r + BA.NumberToString(Common.Round2(_tsky, 2)) + "\n";
			try {
				_outputfile.Initialize(File.getDirApp(), _f2, false);
				// Writing at the current file size appends the row. _r.length() counts characters,
				// which matches the byte count because Windows-1252 encodes each character in one
				// byte.
				_outputfile.WriteBytes(_r.getBytes("Windows-1252"), 0, _r.length(), _outputfile.getSize());
				_listview1.getItems().Add(DateTime.Time(DateTime.getNow()) + "   File " + _f2);
				_outputfile.Close();
			} catch (Exception e) {
				ba.setLastException(e);
				_listview1.getItems().Add("File " + _f2 + "  not found.");
			}
			_outputfile.Close();
			// Counts rows written this session and shows the total.
			_total++;
			_lrecords.setText("Records: " + BA.NumberToString(_total));
		} else {
			// When the file does not exist, this call only creates it with a header line and a
			// calibration line. No data row is written, yet the caller still clears the sums
			// afterwards.
			String _metadata = "# TESS-4C: " + _tfnsensor1.getText() + ", Time: UTC + "
					+ BA.NumberToString(DateTime.GetTimeZoneOffsetAt(DateTime.getNow())) + "\n";
			String _cal_data = "# Calibration: \t\tCI-1= " + BA.NumberToString(Common.Round2(_ci1, 2)) + "\t" + "\t" + ""
					+ BA.NumberToString(Common.Round2(_ci2, 2)) + "\t" + "\t" + ""
					+ BA.NumberToString(Common.Round2(_ci3, 2)) + "\t" + "\t" + ""
					+ BA.NumberToString(Common.Round2(_ci4, 2)) + "\t" + "\n";
			String _sky = "";
			_outputfile.Initialize(File.getDirApp(), _f2, false);
			_outputfile.WriteBytes(_metadata.getBytes("Windows-1252"), 0, _metadata.length(), _outputfile.getSize());
			_outputfile.WriteBytes(_cal_data.getBytes("Windows-1252"), 0, _cal_data.length(), _outputfile.getSize());
			_outputfile.WriteBytes(_sky.getBytes("Windows-1252"), 0, _sky.length(), _outputfile.getSize());
			_outputfile.Close();
			_listview1.getItems().Add("Created: " + _f2);
		}
		return "";
	}

	public static String _writetesswrecord(String _sname) throws Exception {
		String _f2 = _sname + "_rec.csv";
		if (File.Exists(File.getDirApp(), _f2)) {
			// Single-channel row layout: date, time, sky temperature, ambient temperature, gust,
			// gust reading, magnitude, frequency, altitude and azimuth, appended at the file's
			// end.
			String _r = DateTime.Date(DateTime.getNow()) + " " + "\t" + DateTime.Time(DateTime.getNow());
			String _line = _r + "\t" + BA.NumberToString(Common.Round2(_tsky, 1)) + "\t"
					+ BA.NumberToString(Common.Round2(_temperature, 1)) + "\t"
					+ BA.NumberToString(Common.Round2(_gust_ws_ms, 1)) + "\t"
					+ BA.NumberToString(Common.Round2(_wgus, 0)) + "\t"
					+ BA.NumberToString(Common.Round2(_dark, 2)) + "\t";
			_line = _line + BA.NumberToString(Common.Round2(_frq, 3)) + "\t"
					+ BA.NumberToString(Common.Round2(_alt, 0)) + "\t"
					+ BA.NumberToString(Common.Round2(_azi, 0)) + "\n";
			_outputfile.Initialize(File.getDirApp(), _f2, false);
			_outputfile.WriteBytes(_line.getBytes("Windows-1252"), 0, _line.length(), _outputfile.getSize());
			_total++;
			_lrecords.setText("Records: " + BA.NumberToString(_total));
		} else {
			// When the file does not exist, it is created with just the metadata line; both
			// branches close the file at the end.
			String _metadata = "# TESS-W name: " + _f2 + "" + BA.NumberToString(Common.Round2(_gustreading, 2)) + "\n";
			String _header = "";
			_outputfile.Initialize(File.getDirApp(), _f2, false);
			_outputfile.WriteBytes(_metadata.getBytes("Windows-1252"), 0, _metadata.length(), _outputfile.getSize());
			_outputfile.WriteBytes(_header.getBytes("Windows-1252"), 0, _header.length(), _outputfile.getSize());
			_listview1.getItems().Add("Created: " + _f2);
		}
		_outputfile.Close();
		return "";
	}

	public static String _label8_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception {
		String _url = "";
		// _label8 holds the sender address set by _udp_packetarrived, so a click opens that
		// device's page.
		_url = "http:\\\\" + _label8.getText();
		_webview1.LoadUrl(_url);
		return "";
	}

	public static String _process_globals() throws Exception {
		// Creates every wrapper object. Loading the layout in _appstart later connects the views
		// to the fields whose names match.
		_mainform = new Form();
		_udpsocket1 = new SocketWrapper.UDPSocket();
		_udpp = new SocketWrapper.UDPSocket.UDPPacket();
		_listview1 = new ListViewWrapper();
		_label2 = new LabelWrapper();
		_label3 = new LabelWrapper();
		_label8 = new LabelWrapper();
		_label9 = new LabelWrapper();
		_label10 = new LabelWrapper();
		_label11 = new LabelWrapper();
		_label12 = new LabelWrapper();
		_label13 = new LabelWrapper();
		_label14 = new LabelWrapper();
		_np = 0f;
		_temperature = 0f;
		_tsky = 0f;
		_frq = 0f;
		_dark = 0f;
		_gustreading = 0f;
		_alt = 0f;
		_azi = 0f;
		_mag1 = 0f;
		_mag2 = 0f;
		_mag3 = 0f;
		_magc = 0f;
		_mag4 = 0f;
		_mag1sum = 0f;
		_mag2sum = 0f;
		_mag3sum = 0f;
		_magcsum = 0f;
		_mag4sum = 0f;
		_freq1 = 0f;
		_freq2 = 0f;
		_freq3 = 0f;
		_freqc = 0f;
		_freq4 = 0f;
		_ci1 = 0f;
		_ci2 = 0f;
		_ci3 = 0f;
		_ci4 = 0f;
		_tambsum = 0f;
		_tskysum = 0f;
		_wspd = 0f;
		_gust_ws_ms = 0f;
		_wgus = 0f;
		_bar = 0f;
		_mainscount = 0;
		_mainscountb = 0;
		_mainscountc = 0;
		_mainscountd = 0;
		_wsmax = 0f;
		_wscount = 0;
		_webview1 = new WebViewWrapper();
		_hostr = "";
		_wifi = 0;
		_msgok = false;
		_cbljason = new CheckboxWrapper();
		// String settings come from decodeText. The broker fields are replaced by
		// _cbbroker_checkedchange whenever that box is toggled.
		_sensorname = decodeText(new byte[]{}, 77604);
		_timer1 = new Timer();
		_cwifi = 0;
		_cmin = 0;
		_laltaz = new LabelWrapper();
		_mqtt_server_local = decodeText(new byte[]{}, 437125);
		_mqtt_user_local = decodeText(new byte[]{}, 589132);
		_mqtt_password_local = decodeText(new byte[]{}, 673275);
		_my_topic = decodeText(new byte[]{}, 558873);
		_mqtt_user_localrx = decodeText(new byte[]{}, 701195);
		_b = new Map();
		_mqmc_connectoptions = new MqttAsyncClientWrapper.MqttConnectOptionsWrapper();
		_mqmc_client = new MqttAsyncClientWrapper();
		_mqtt_connected = false;
		_ltime = new LabelWrapper();
		_outputfile = new RandomAccessFile();
		_fn = "";
		_cbsave = new CheckboxWrapper();
		_total = 0;
		_lrecords = new LabelWrapper();
		_wcounter = 0;
		_file1 = new RandomAccessFile();
		_sens = new Map();
		_jaso = "";
		_mpub = 0;
		_lat = 0f;
		_lon = 0f;
		_cbbroker = new CheckboxWrapper();
		_lviento = new LabelWrapper();
		_lrocio = new LabelWrapper();
		_lvelocidad = new LabelWrapper();
		_pane1 = new PaneWrapper.ConcretePaneWrapper();
		_mper = 0;
		_tfnsensor1 = new TextInputControlWrapper.TextFieldWrapper();
		_label3b = new LabelWrapper();
		_label3c = new LabelWrapper();
		_label3d = new LabelWrapper();
		_label2b = new LabelWrapper();
		_label2c = new LabelWrapper();
		_label2d = new LabelWrapper();
		_label4 = new LabelWrapper();
		_label16 = new LabelWrapper();
		_lipselec = new LabelWrapper();
		_udpsocket_1_tx = new SocketWrapper.UDPSocket();
		_vbl = decodeText(new byte[]{}, 754742);
		_bat = 0f;
		_label17 = new LabelWrapper();
		_label18 = new LabelWrapper();
		return "";
	}

	/**
	 * Runs every 1000 ms, as set in _appstart.
	 */
	public static String _timer1_tick() throws Exception {
		// In file mode the file is read once per tick; _parsexmlstring publishes only when its
		// sequence number has changed.
		if (File.Exists(File.getDirApp(), "tess.xml")) {
			_parsexmlstring();
		}
		_cwifi++;
		_cmin++;
		// _cwifi reaches 11 only after 11 ticks with no matching packet. The message appears only
		// if a packet came since the last check, and clearing _msgok keeps it from repeating.
		if (_cwifi > 10) {
			if (_msgok) {
				_listview1.getItems().Add("No new msg received, waiting for sensor.");
			}
			_cwifi = 0;
			_msgok = false;
		}
		// Once a minute, within the first 10 seconds, write the averaged record and restart the sums
		if (_cmin > 59) {
			// After 60 ticks this waits until the clock second is below 10, so rows land near the
			// start of a clock minute. _cmin keeps counting meanwhile; for example, reaching 60 at
			// second 30 delays the row by about 40 ticks.
			if (DateTime.GetSecond(DateTime.getNow()) < 10) {
				_cmin = 0;
				// Nothing is written, and nothing is reset, when no packet was counted in the
				// period.
				if (_mainscount > 0 || _mainscountb > 0 || _mainscountc > 0 || _mainscountd > 0) {
					_appendcsvrecord(_sensorname);
					_wscount = 0;
					_tskysum = 0f;
					_tambsum = 0f;
					_mag1sum = 0f;
					_mag2sum = 0f;
					_mag3sum = 0f;
					_magcsum = 0f;
					_mag4sum = 0f;
					_mainscount = 0;
				}
			}
		}
		// Reloads the web view five ticks after each reset of _cmin, and once shortly after start.
		if (_cmin == 5) {
			_webview1.LoadUrl("http:\\\\" + _label8.getText());
		}
		return "";
	}

	public static String _tnsensor_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception {
		// Blanks the reading labels.
		_label10.setText("");
		_label2.setText("");
		_label3.setText("");
		_label8.setText("");
		_label12.setText("");
		_label14.setText("");
		_laltaz.setText("");
		_ltime.setText("");
		_lviento.setText("");
		_lvelocidad.setText("");
		_lrocio.setText("");
		return "";
	}

	public static String _udp_packetarrived(SocketWrapper.UDPSocket.UDPPacket _packet) throws Exception {
		JSONParser _json = new JSONParser();
		// Only the packet's own slice of the buffer, from its offset for its length, is decoded as
		// UTF-8.
		String _r = Common.BytesToString(_packet.getData(), _packet.getOffset(), _packet.getLength(), "UTF-8");
		if (_cbljason.getChecked()) {
			_listview1.getItems().Add(_r);
		}
		_json.Initialize(_r);
		// The packet is parsed here to read its name, and parsed again inside _parsejson. Setting
		// _b first means the wifi value read at the top of _parsejson comes from this packet.
		_b = _json.NextObject();
		String _temps = BA.ObjectToString(_b.Get("name"));
		// Only messages from the selected sensor are processed
		if (_temps.equals(_tfnsensor1.getText())) {
			_sensorname = _temps;
			_parsejson(_r);
			_hostr = _packet.getHostAddress();
			_fn = _sensorname + "_rec.txt";
			// The "udp" field is taken as the sequence number; it is shown in label10 next to
			// _wcounter.
			_np = (float) BA.ObjectToNumber(_b.Get("udp"));
			_wifi = (int) BA.ObjectToNumber(_b.Get("wifi"));
			try {
				_temperature = (float) BA.ObjectToNumber(_b.Get("tamb"));
				_tsky = (float) BA.ObjectToNumber(_b.Get("tsky"));
			} catch (Exception e) {
				ba.setLastException(e);
				Common.Log(BA.ObjectToString(Common.LastException(ba)));
			}
			// vbat is optional; if it cannot be read, the battery value becomes 0.
			try {
				_bat = (float) BA.ObjectToNumber(_b.Get("vbat"));
			} catch (Exception e) {
				ba.setLastException(e);
				_bat = 0f;
			}
			_label10.setText(BA.NumberToString(_np) + "  + " + BA.NumberToString(_wcounter));
			_label8.setText(_packet.getHostAddress());
			_label12.setText(BA.NumberToString(Common.Round2(_temperature, 2)));
			_label14.setText(BA.NumberToString(Common.Round2(_tsky, 2)));
			String _wifistate;
			if (_wifi < -85) {
				_wifistate = "";
			} else {
				_wifistate = "";
			}
			_label16.setText(BA.NumberToString(_wifi) + _wifistate);
			_laltaz.setText("" + BA.NumberToString(_alt) + "" + BA.NumberToString(_azi));
			_ltime.setText(DateTime.Date(DateTime.getNow()) + "  " + DateTime.Time(DateTime.getNow()));
			// The wind and pressure labels are updated only when those values are above zero, so
			// they otherwise keep their last text.
			if (_bar > 0f) {
				_lviento.setText("" + BA.NumberToString(Common.Round2(_wgus, 0)) + "  Pres: "
						+ BA.NumberToString(Common.Round2(_bar, 0)));
			}
			if (_wspd > 0f) {
				_lvelocidad.setText("Wind: " + BA.NumberToString(Common.Round2(_wspd, 0)) + "  Max. "
						+ BA.NumberToString(Common.Round2(_wsmax, 1)));
			}
			// The temperature sums grow with each accepted packet until the minute reset clears
			// them.
			_tambsum += _temperature;
			_tskysum += _tsky;
			// Marks the sensor as alive, which restarts the silence count in the timer.
			_cwifi = 0;
			_msgok = true;
		}
		return "";
	}

	public static String _webview1_pagefinished(String _url) throws Exception {
		return "";
	}
}
