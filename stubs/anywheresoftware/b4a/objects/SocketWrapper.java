// Stand-in for the runtime that main.java calls: a UDP socket that raises <name>_packetarrived.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class UDPSocket {
		private DatagramSocket socket;

		// Binds the port and receives on its own thread
		public void Initialize(BA ba, String eventName, int port, int receiveBufferSize) throws SocketException {
			DatagramSocket bound = new DatagramSocket(port);
			socket = bound;
			// A receive buffer size of 0 still starts this loop and raises events for empty
			// packets, while the library receives nothing then.
			Thread receiver = new Thread(() -> {
				while (true) {
					UDPPacket packet = new UDPPacket();
					packet.packet = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
					try {
						bound.receive(packet.packet);
					} catch (IOException e) {
						return;
					}
					ba.raiseEventFromDifferentThread(this, eventName + "_packetarrived", packet);
				}
			});
			receiver.setDaemon(true);
			receiver.start();
		}

		public void Send(UDPPacket packet) throws IOException {
			// Sends on the calling thread here, while the library sends in the background.
			socket.send(packet.packet);
		}

		public static class UDPPacket {
			private DatagramPacket packet;

			public void Initialize(byte[] data, String host, int port) throws UnknownHostException {
				packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), port);
			}

			public byte[] getData() {
				return packet.getData();
			}

			public int getOffset() {
				return packet.getOffset();
			}

			public int getLength() {
				return packet.getLength();
			}

			public String getHostAddress() {
				return packet.getAddress().getHostAddress();
			}
		}
	}
}
