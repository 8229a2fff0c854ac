package de.dorralin.bungeesigns.util;

import de.dorralin.bungeesigns.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PingServer {

	/**
	 * The message travels over the player's own connection, so p must be connected. The payload is
	 * "Connect" followed by the target server name, both as writeUTF strings.
	 */
	public static void sendPlayerServer(Player p, String name) {

		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			out.writeUTF("Connect");
			out.writeUTF(name);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The outgoing channel has to be registered before sendPluginMessage accepts it.
		Bukkit.getServer().getMessenger()
				.registerOutgoingPluginChannel(Main.getInstance(), "BungeeCord");
		p.sendPluginMessage(Main.getInstance(), "BungeeCord", b.toByteArray());
	}

	/**
	 * Holds the data found in the MotD string.
	 */
	private String[] data;

	/**
	 * Is the Server Online?
	 */
	private boolean isOnline;

	/**
	 * Creates a new PingServer object, opens TCP connection to the Server and pulls
	 * a stream of MD data from MotD port.
	 * 
	 * @param ip
	 *            The Minecraft server IP.
	 * @param port
	 *            The Minecraft server MotD port.
	 */
	public PingServer(String ip, int port) {
		// Any connect or I/O failure leaves isOnline false and data null.
		Socket sock = null;
		try {
			try {
				sock = new Socket(ip, port);

				if (sock.isConnected() == false) {
					this.isOnline = false;
					return;
				}
			} catch (ConnectException ce) {
				this.isOnline = false;
				return;
			} catch (UnknownHostException uhe) {
				this.isOnline = false;
				return;
			} catch (IOException ce) {
				this.isOnline = false;
				return;
			}
			if (sock == null) {
				this.isOnline = false;
				return;
			}

			DataOutputStream out = new DataOutputStream(sock.getOutputStream());
			DataInputStream in = new DataInputStream(sock.getInputStream());

			out.write(0xFE);

			int b;
			StringBuffer str = new StringBuffer();
			// Reads until the server closes the connection, so this blocks until then.
			while ((b = in.read()) != -1) {
				// Each kept byte is appended as one char. Bytes up to 16, and 23, 24 and 255, are
				// dropped.
				if (b != 0 && b > 16 && b != 255 && b != 23 && b != 24) {
					str.append((char) b);
				}
			}

			// Fields are split on "§": data[0] is the MotD, data[1] the online count and data[2]
			// the maximum.
			this.data = str.toString().split("§");
			this.isOnline = true;

		} catch (ConnectException ce) {
			this.isOnline = false;
			return;
		} catch (UnknownHostException uhe) {
			this.isOnline = false;
			return;
		} catch (IOException ce) {
			this.isOnline = false;
			return;
		} finally {
			if (sock != null) {
				try {
					sock.close();
				} catch (IOException ignored) {
				}
			}
		}

	}

	/**
	 * Get the "Message of the Day" set in the Server Config.
	 * 
	 * @return The "Message of the Day" set in the Server Config.
	 */
	public String getMotd() {
		// Only valid when isOnline is true, because otherwise data is null.
		return data[0];
	}

	/**
	 * Get the current amount of Players on the Server.
	 * 
	 * @return The current amount of Players on the Server.
	 */
	public Integer getOnline() {
		int online = 0;
		// A non-numeric field gives 0. A reply with fewer than two fields throws instead.
		try {
			online = Integer.parseInt(data[1]);
		} catch (NumberFormatException nfe) {
		}

		return online;
	}

	/**
	 * Get the maximum amount of Players that can join the Server.
	 * 
	 * @return The maximum amount of Players that can join the Server.
	 */
	public Integer getMax() {
		int max = 0;
		try {
			max = Integer.parseInt(data[2]);
		} catch (NumberFormatException nfe) {
		}

		return max;
	}

	/**
	 * Is the server online?
	 * 
	 * @return True on success, False on failure.
	 */
	public boolean isOnline() {
		return this.isOnline;
	}
}
