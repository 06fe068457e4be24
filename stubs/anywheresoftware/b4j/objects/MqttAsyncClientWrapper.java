// Stand-in for the runtime that main.java calls: an MQTT client (Paho) that raises <name>_connected(success).
package anywheresoftware.b4j.objects;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import anywheresoftware.b4a.BA;

public class MqttAsyncClientWrapper {
	private MqttAsyncClient client;
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName, String serverUri, String clientId) throws MqttException {
		this.ba = ba;
		this.eventName = eventName;
		client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
	}

	public void Connect2(MqttConnectOptions options) throws MqttException {
		// Only the connect outcome raises an event in this stub: no callback is set, so a lost
		// connection or an arriving message raises nothing, unlike the library client, which
		// raises _disconnected and _messagearrived.
		client.connect(options, null, new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken token) {
				ba.raiseEventFromDifferentThread(MqttAsyncClientWrapper.this, eventName + "_connected", true);
			}

			@Override
			public void onFailure(IMqttToken token, Throwable e) {
				ba.raiseEventFromDifferentThread(MqttAsyncClientWrapper.this, eventName + "_connected", false);
			}
		});
	}

	public boolean getConnected() {
		return client != null && client.isConnected();
	}

	public void Publish(String topic, byte[] payload) throws MqttException {
		client.publish(topic, payload, 0, false);
	}

	public static class MqttConnectOptionsWrapper {
		private MqttConnectOptions options;

		// An empty user or password is none
		public void Initialize(String user, String password) {
			options = new MqttConnectOptions();
			if (user.length() > 0) {
				options.setUserName(user);
			}
			if (password.length() > 0) {
				options.setPassword(password.toCharArray());
			}
		}

		public MqttConnectOptions getObject() {
			return options;
		}
	}
}
