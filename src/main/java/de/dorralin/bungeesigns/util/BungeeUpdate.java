/*
 * Keeps the status signs of listed servers current. loadUpdateSignServer builds the list of server
 * names from the .yml files in the signs folder and seeds per-server animation frame counters.
 * updateSigns schedules a task that advances those counters every 20 ticks and rewrites the listed
 * signs. For each server the task pings its configured address and picks a block and four lines
 * from Config for the Wartung, Online or Offline state. It fills placeholders through
 * replaceString or replaceStringOffline. The loader and the task share the three static
 * collections, so the loader has to run before the task's first pass.
 */
package de.dorralin.bungeesigns.util;

import de.dorralin.bungeesigns.main.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;

public class BungeeUpdate {

	/**
	 * Server names, one per sign file, without the .yml ending; the task iterates it each run and
	 * Main prints its size.
	 */
	public static ArrayList<String> updateSignServer = new ArrayList<>();

	/**
	 * Counts task runs that found signs; with the 20-tick period, 30 runs make the console summary
	 * appear about every 30 seconds at a normal tick rate.
	 */
	private static int updateTime = 0;

	public static void updateSigns() {
		try {
			// The two catches around this call cover only the scheduling itself; an exception
			// thrown later inside run() is not caught by them.
			try {
				// Runs on the main server thread with a 20-tick delay and a 20-tick period, so the
				// block and sign changes below happen synchronously with the game.
				Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(
						Main.getInstance(), new Runnable() {
							@Override
							public void run() {
								if (!updateSignServer.isEmpty()) {
									// The counter grows on every run with signs, but it is reset
									// only inside the infoConsole branch when it reaches 30.
									updateTime = updateTime + 1;
									if (Config.infoConsole == true) {
										if (updateTime == 30) {
											updateTime = 0;
											Manager.giveInfo("Erfolgreiche geupdatete Signs§8: §8(" + Config.color
													+ updateSignServer.size() + "§8x)");
										}
									}
									for (String servername : updateSignServer) {
										if (Config.animation == true) {
											// Frame handling is skipped while either map is empty,
											// as after loadUpdateSignServer finds no sign file.
											if (BungeeUpdate.lastFrame.size() != 0 && BungeeUpdate.currentFrame.size() != 0) {
												// Resyncs when the number of frames in Config no
												// longer equals lastFrame + 1. With 4 stored frames
												// and 2 now configured, currentFrame becomes 2 and
												// lastFrame 1, and the step below wraps to frame 0.
												if (Config.animationList(servername).size() != BungeeUpdate.lastFrame
														.get(servername) + 1) {
													currentFrame.remove(servername);
													lastFrame.remove(servername);
													currentFrame.put(servername, Config.animationList(servername).size());
													lastFrame.put(servername, Config.animationList(servername).size() - 1);
												}
												// Frames cycle 0..lastFrame. With 4 frames, lastFrame is 3 and
												// currentFrame starts at 4, so the sequence runs 0, 1, 2,
												// 3, 0.
												if (currentFrame.get(servername) >= lastFrame.get(servername)) {
													currentFrame.remove(servername);
													currentFrame.put(servername, 0);
												} else {
													int next = currentFrame.get(servername) + 1;
													currentFrame.remove(servername);
													currentFrame.put(servername, next);
												}
											}
										}
										// Servers without both a sign location and a block
										// location are passed over without any message.
										if (Config.getBlockLocation(servername) == null || Config.getLocation(servername) == null) {
											continue;
										}
										Location l = null;
										try {
											l = Config.getLocation(servername);
										} catch (Exception e0) {
											Bukkit.getConsoleSender()
													.sendMessage(Config.prefix + "§cSign§8: §8'§c" + servername
															+ "§8' §chas a Bug§8! (§4SIGN_LOC§8)");
											// This return ends the whole pass, so servers later in
											// the list are not refreshed until the next run.
											return;
										}
										Location loc = null;
										try {
											// loc is a separate block whose type shows the state;
											// the sign text itself is written at l.
											loc = Config.getBlockLocation(servername);
										} catch (Exception e0) {
											Bukkit.getConsoleSender()
													.sendMessage(Config.prefix + "§cSign§8: §8'§c" + servername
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
													.sendMessage(Config.prefix + "§cSign§8: §8'§c" + servername
															+ "§8' §chas a Bug§8! (§4WALL_SIGN§8)");
											continue;
										}
										if (s != null) {
											boolean pinged = false;
											PingServer ping = null;
											// pinged records only whether PingServer could be built. If
											// building it fails, the sign shows maintenance or
											// offline.
											try {
												try {
													// Any exception from the Config lookups or the
													// PingServer constructor is swallowed by the inner
													// catch, leaving pinged false.
													ping = new PingServer(Config.getIPFromServername(servername),
															Config.getPortFromServername(servername));
													pinged = true;
												} catch (Exception e) {
												}
											} catch (NullPointerException e) {

											}
											if (pinged == true) {
												// Wartung takes priority over the ping result; its
												// lines go through replaceStringOffline, so {on},
												// {max} and {motd} stay unreplaced.
												if (Config.getWartungServerName(servername) == true) {
													// The third argument applies physics when the block
													// changes type.
													loc.getBlock().setTypeIdAndData(Config.wartungblock.getTypeId(),
															(byte) Config.wartungblock.getDurability(), true);
													s.setLine(0,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Wartung").get(0), servername,
																	currentFrame.get(servername)));
													s.setLine(1,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Wartung").get(1), servername,
																	currentFrame.get(servername)));
													s.setLine(2,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Wartung").get(2), servername,
																	currentFrame.get(servername)));
													s.setLine(3,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Wartung").get(3), servername,
																	currentFrame.get(servername)));
													// update() writes the changed lines back to the
													// world; setLine alone only changes this state
													// snapshot.
													s.update();
												} else {
													if (ping.isOnline()) {
														loc.getBlock().setTypeIdAndData(Config.onlineblock.getTypeId(),
																(byte) Config.onlineblock.getDurability(), true);
														s.setLine(0, replaceString(
																Config.giveSignLines(servername, "Online").get(0), ping, servername,
																currentFrame.get(servername)));
														s.setLine(1, replaceString(
																Config.giveSignLines(servername, "Online").get(1), ping, servername,
																currentFrame.get(servername)));
														s.setLine(2, replaceString(
																Config.giveSignLines(servername, "Online").get(2), ping, servername,
																currentFrame.get(servername)));
														s.setLine(3, replaceString(
																Config.giveSignLines(servername, "Online").get(3), ping, servername,
																currentFrame.get(servername)));
														s.update();
													} else {
														loc.getBlock().setTypeIdAndData(Config.offlineblock.getTypeId(),
																(byte) Config.offlineblock.getDurability(), true);
														s.setLine(0,
																replaceStringOffline(
																		Config.giveSignLines(servername, "Offline").get(0), servername,
																		currentFrame.get(servername)));
														s.setLine(1,
																replaceStringOffline(
																		Config.giveSignLines(servername, "Offline").get(1), servername,
																		currentFrame.get(servername)));
														s.setLine(2,
																replaceStringOffline(
																		Config.giveSignLines(servername, "Offline").get(2), servername,
																		currentFrame.get(servername)));
														s.setLine(3,
																replaceStringOffline(
																		Config.giveSignLines(servername, "Offline").get(3), servername,
																		currentFrame.get(servername)));
														s.update();
													}
												}
											} else {
												// Without a ping the sign can only show Wartung or
												// Offline.
												if (Config.getWartungServerName(servername)) {
													loc.getBlock().setTypeIdAndData(Config.wartungblock.getTypeId(),
															(byte) Config.wartungblock.getDurability(), true);
													s.setLine(0,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Wartung").get(0), servername,
																	currentFrame.get(servername)));
													s.setLine(1,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Wartung").get(1), servername,
																	currentFrame.get(servername)));
													s.setLine(2,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Wartung").get(2), servername,
																	currentFrame.get(servername)));
													s.setLine(3,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Wartung").get(3), servername,
																	currentFrame.get(servername)));
													s.update();
												} else {
													loc.getBlock().setTypeIdAndData(Config.offlineblock.getTypeId(),
															(byte) Config.offlineblock.getDurability(), true);
													s.setLine(0,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Offline").get(0), servername,
																	currentFrame.get(servername)));
													s.setLine(1,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Offline").get(1), servername,
																	currentFrame.get(servername)));
													s.setLine(2,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Offline").get(2), servername,
																	currentFrame.get(servername)));
													s.setLine(3,
															replaceStringOffline(
																	Config.giveSignLines(servername, "Offline").get(3), servername,
																	currentFrame.get(servername)));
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
	 * Returns the animation frame at index frame, with & turned into §, only when animation is on
	 * and the whole line equals {animation} in any case. Otherwise only {servername} is filled in,
	 * so "Server: {servername}" for lobby gives "Server: lobby".
	 */
	public static String replaceStringOffline(String replace, String servername, int frame) {
		if (replace.equalsIgnoreCase("{animation}") && Config.animation == true) {
			return Config.animationList(servername).get(frame).replace("&", "§");
		}
		return replace.replace("{servername}", servername);
	}

	/**
	 * Same animation rule as replaceStringOffline, then fills {servername}, {on}, {max} and {motd}
	 * in that order; "{on}/{max}" with 5 online and 20 max gives "5/20".
	 */
	public static String replaceString(String replace, PingServer ping, String servername, int frame) {
		if (replace.equalsIgnoreCase("{animation}") && Config.animation == true) {
			return Config.animationList(servername).get(frame).replace("&", "§");
		}
		replace = replace.replace("{servername}", servername);
		replace = replace.replace("{on}", ping.getOnline() + "");
		replace = replace.replace("{max}", ping.getMax() + "");
		return replace.replace("{motd}", ping.getMotd());
	}

	/*
	 * Animation
	 */
	public static HashMap<String, Integer> lastFrame = new HashMap<>();
	/**
	 * currentFrame holds the current frame index per server, and lastFrame holds the last valid index.
	 */
	public static HashMap<String, Integer> currentFrame = new HashMap<>();

	/**
	 * Rebuilds the list and frame maps from scratch. The collections are cleared rather than
	 * replaced, so the running task sees the new contents on its next pass. The folder path is
	 * relative to the server's working directory.
	 */
	public static void loadUpdateSignServer() {
		lastFrame.clear();
		currentFrame.clear();
		updateSignServer.clear();
		File f = new File("plugins/BungeeSigns/Signs");
		if (f.exists()) {
			for (File s : f.listFiles()) {
				// Any name containing .yml counts, and every .yml in it is removed to form the
				// key.
				if (s.getName().contains(".yml")) {
					updateSignServer.add(s.getName().replace(".yml", ""));
					// Each key gets both counters here; the task reads currentFrame for every
					// listed server, so a listed server needs an entry in both maps.
					currentFrame.put(s.getName().replace(".yml", ""),
							Config.animationList(s.getName().replace(".yml", "")).size());
					lastFrame.put(s.getName().replace(".yml", ""),
							Config.animationList(s.getName().replace(".yml", "")).size() - 1);
				}
			}
		}
	}

}
