package de.dorralin.bungeesigns.util;

import de.dorralin.bungeesigns.main.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;

/**
 * Keeps the list of sign servers and rewrites every sign once per second on the main thread.
 */
public class BungeeUpdate {

	/**
	 * Sign server names, taken from the file names in plugins/BungeeSigns/Signs with ".yml"
	 * removed.
	 */
	public static ArrayList<String> updateSignServer = new ArrayList<>();

	/**
	 * Counts task runs. It advances only while signs exist, so with a 20-tick period the status
	 * line is logged about every 30 seconds.
	 */
	private static int updattime = 0;

	public static void updateSigns() {
		try {
			try {
				// The sync task is needed because the block and sign edits below must happen on
				// the main thread. It starts after 20 ticks and repeats every 20 ticks.
				Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(
						Main.getInstance(), new Runnable() {
							@Override
							public void run() {
								if (!updateSignServer.isEmpty()) {
									updattime = updattime + 1;
									if (Config.infoConsole == true) {
										if (updattime == 30) {
											updattime = 0;
											Manager.giveInfo("Erfolgreiche geupdatete Signs§8: §8(" + Config.color
													+ updateSignServer.size() + "§8x)");
										}
									}
									for (String b : updateSignServer) {
										if (Config.animation == true) {
											String servername = b;
											if (BungeeUpdate.maxx.size() != 0 && BungeeUpdate.pluss.size() != 0) {
												// If the frame count changed since loading, the
												// index resets to the frame count so that the wrap
												// below starts it at 0.
												if (Config.animationList(servername).size() != BungeeUpdate.maxx
														.get(servername) + 1) {
													pluss.remove(servername);
													maxx.remove(servername);
													pluss.put(servername, Config.animationList(servername).size());
													maxx.put(servername, Config.animationList(servername).size() - 1);
												}
												// Frames cycle 0..maxx. With 4 frames, maxx is 3 and
												// pluss starts at 4, so the sequence runs 0, 1, 2,
												// 3, 0.
												if (pluss.get(servername) >= maxx.get(servername)) {
													pluss.remove(servername);
													pluss.put(servername, 0);
												} else {
													int t = pluss.get(servername) + 1;
													pluss.remove(servername);
													pluss.put(servername, t);
												}
											}
										}
										if (Config.getBlockLocation(b) == null || Config.getLocation(b) == null) {
											continue;
										}
										Location l = null;
										try {
											l = Config.getLocation(b);
										} catch (Exception e0) {
											Bukkit.getConsoleSender()
													.sendMessage(Config.prefix + "§cSign§8: §8'§c" + b
															+ "§8' §chas a Bug§8! (§4SIGN_LOC§8)");
											// This return ends the whole run, so the remaining
											// signs wait until the next second.
											return;
										}
										Location loc = null;
										try {
											loc = Config.getBlockLocation(b);
										} catch (Exception e0) {
											Bukkit.getConsoleSender()
													.sendMessage(Config.prefix + "§cSign§8: §8'§c" + b
															+ "§8' §chas a Bug§8! (§4BLOCK_LOC§8)");
											return;
										}
										Sign s = null;
										try {
											// A block that no longer holds a sign fails this cast
											// and takes this branch, which goes on with the next sign.
											s = (Sign) l.getBlock().getState();
										} catch (Exception e) {
											Bukkit.getConsoleSender()
													.sendMessage(Config.prefix + "§cSign§8: §8'§c" + b
															+ "§8' §chas a Bug§8! (§4WALL_SIGN§8)");
											continue;
										}
										if (s != null) {
											boolean t = false;
											PingServer ping = null;
											// t records only whether PingServer could be built. If
											// building it fails, the sign shows maintenance or
											// offline.
											try {
												try {
													ping = new PingServer(Config.getIPFromServername(b),
															Config.getPortFromServername(b));
													t = true;
												} catch (Exception e) {
												}
											} catch (NullPointerException e) {

											}
											if (t == true) {
												// The maintenance flag overrides the ping result.
												if (Config.getWartungServerName(b) == true) {
													// Changes the block at the block location, not the
													// sign itself, so the block type reflects the state.
													loc.getBlock().setTypeIdAndData(Config.wartungblock.getTypeId(),
															(byte) Config.wartungblock.getDurability(), true);
													// Each state list must hold at least four entries,
													// one per sign line.
													s.setLine(0,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Wartung").get(0), b,
																	pluss.get(b)));
													s.setLine(1,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Wartung").get(1), b,
																	pluss.get(b)));
													s.setLine(2,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Wartung").get(2), b,
																	pluss.get(b)));
													s.setLine(3,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Wartung").get(3), b,
																	pluss.get(b)));
													s.update();
												} else {
													if (ping.isOnline()) {
														loc.getBlock().setTypeIdAndData(Config.onlineblock.getTypeId(),
																(byte) Config.onlineblock.getDurability(), true);
														s.setLine(0, replaceString(
																Config.giveWartungsList(b, "Online").get(0), ping, b,
																pluss.get(b)));
														s.setLine(1, replaceString(
																Config.giveWartungsList(b, "Online").get(1), ping, b,
																pluss.get(b)));
														s.setLine(2, replaceString(
																Config.giveWartungsList(b, "Online").get(2), ping, b,
																pluss.get(b)));
														s.setLine(3, replaceString(
																Config.giveWartungsList(b, "Online").get(3), ping, b,
																pluss.get(b)));
														s.update();
													} else {
														loc.getBlock().setTypeIdAndData(Config.offlineblock.getTypeId(),
																(byte) Config.offlineblock.getDurability(), true);
														s.setLine(0,
																replaceStringOffline(
																		Config.giveWartungsList(b, "Offline").get(0), b,
																		pluss.get(b)));
														s.setLine(1,
																replaceStringOffline(
																		Config.giveWartungsList(b, "Offline").get(1), b,
																		pluss.get(b)));
														s.setLine(2,
																replaceStringOffline(
																		Config.giveWartungsList(b, "Offline").get(2), b,
																		pluss.get(b)));
														s.setLine(3,
																replaceStringOffline(
																		Config.giveWartungsList(b, "Offline").get(3), b,
																		pluss.get(b)));
														s.update();
													}
												}
											} else {
												if (Config.getWartungServerName(b)) {
													loc.getBlock().setTypeIdAndData(Config.wartungblock.getTypeId(),
															(byte) Config.wartungblock.getDurability(), true);
													s.setLine(0,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Wartung").get(0), b,
																	pluss.get(b)));
													s.setLine(1,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Wartung").get(1), b,
																	pluss.get(b)));
													s.setLine(2,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Wartung").get(2), b,
																	pluss.get(b)));
													s.setLine(3,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Wartung").get(3), b,
																	pluss.get(b)));
													s.update();
												} else {
													loc.getBlock().setTypeIdAndData(Config.offlineblock.getTypeId(),
															(byte) Config.offlineblock.getDurability(), true);
													s.setLine(0,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Offline").get(0), b,
																	pluss.get(b)));
													s.setLine(1,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Offline").get(1), b,
																	pluss.get(b)));
													s.setLine(2,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Offline").get(2), b,
																	pluss.get(b)));
													s.setLine(3,
															replaceStringOffline(
																	Config.giveWartungsList(b, "Offline").get(3), b,
																	pluss.get(b)));
													s.update();
												}

											}
										}
									}

								}
							}
						}, 20L, 20L);
			} catch (Exception e) {

			}
		} catch (NullPointerException e) {
		}
	}

	/**
	 * A line equal to "{animation}" (any case) becomes the current frame with & turned into §.
	 * Otherwise only {servername} is replaced.
	 */
	public static String replaceStringOffline(String replace, String servername, int plus) {
		if (replace.equalsIgnoreCase("{animation}") && Config.animation == true) {
			return Config.animationList(servername).get(plus).replace("&", "§");
		}
		return replace.replace("{servername}", servername);
	}

	/**
	 * Same as replaceStringOffline, but also fills {on}, {max} and {motd} from the ping.
	 */
	public static String replaceString(String replace, PingServer ping, String servername, int plus) {
		if (replace.equalsIgnoreCase("{animation}") && Config.animation == true) {
			return Config.animationList(servername).get(plus).replace("&", "§");
		}
		replace = replace.replace("{servername}", servername);
		replace = replace.replace("{on}", ping.getOnline() + "");
		replace = replace.replace("{max}", ping.getMax() + "");
		return replace.replace("{motd}", ping.getMotd());
	}

	/*
	 * Animation
	 */
	public static HashMap<String, Integer> maxx = new HashMap<>();
	/**
	 * pluss holds the current frame index per server, and maxx holds the last valid index.
	 */
	public static HashMap<String, Integer> pluss = new HashMap<>();

	/**
	 * All three collections are cleared first, so servers whose files were deleted drop out on
	 * reload.
	 */
	public static void loadUpdateSignServer() {
		maxx.clear();
		pluss.clear();
		updateSignServer.clear();
		File f = new File("plugins/BungeeSigns/Signs");
		if (f.exists()) {
			for (File s : f.listFiles()) {
				// Any name containing ".yml" counts, and every occurrence of ".yml" is stripped to
				// form the server name.
				if (s.getName().contains(".yml")) {
					updateSignServer.add(s.getName().replace(".yml", ""));
					pluss.put(s.getName().replace(".yml", ""),
							Config.animationList(s.getName().replace(".yml", "")).size());
					maxx.put(s.getName().replace(".yml", ""),
							Config.animationList(s.getName().replace(".yml", "")).size() - 1);
				}
			}
		}
	}

}
