// Stand-in for the purifier itself: it takes the router's SSID and password from the SDK's
// provisioning task over loopback (stubs/PROTOCOL.md), answers its id and key, registers with the
// cloud stand-in and reports its status (s00) and water use, which the cloud serves.
package standin.cloud;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class Purifier {

    final CloudServer cloud;
    final String companyId = "1055", type;
    String deviceId, deviceKey, mac, ssid;
    // the cloud's record of this device
    String owner, title, productId, modelName = "", module = "W";
    boolean online;
    long lastReport = System.currentTimeMillis();
    // what the purifier measures: status 1-5, TDS in and out, filter life %, water (or days) left
    int status = 1, tdsIn = 150, tdsOut = 12, surplus;
    final int[] filters = {95, 90, 85, 80, 75};
    final String[] filterNames;
    final List<JSONObject> records = new ArrayList<>();
    private boolean failNext;
    private ServerSocket server;

    /** type: "1", "2" (sold by days) or "3", as the app's product types of company 1055. */
    public Purifier(CloudServer cloud, String type) {
        this.cloud = cloud;
        this.type = type;
        // a type 3 reports its filters in the order of the app's four-filter screen, which drops the last
        filterNames = "3".equals(type) ? new String[]{"PP棉", "CTO", "RO膜", "T33", "UDF"} : new String[]{"PP棉", "UDF", "CTO", "RO膜", "T33"};
        Random random = new Random();
        mac = String.format("%012X", random.nextLong() & 0xFFFFFFFFFFFFL);
        deviceId = companyId + mac;
        deviceKey = String.format("%016x", random.nextLong());
    }

    public Purifier start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "purifier");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() throws IOException {
        if (server != null) {
            server.close();
        }
        synchronized (cloud) {
            online = false;
        }
    }

    /** The next provisioning answers FAIL. */
    public synchronized void failNext() {
        failNext = true;
    }

    public String getDeviceId() {
        return deviceId;
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                String[] fields = line == null ? new String[0] : line.split("\t", -1);
                String answer;
                synchronized (this) {
                    answer = failNext || fields.length < 3 || fields[0].isEmpty() ? "FAIL" : deviceId + "," + deviceKey;
                    failNext = false;
                }
                if (!"FAIL".equals(answer)) {
                    synchronized (cloud) {
                        ssid = fields[0];
                    }
                    cloud.register(this);
                    report();
                }
                OutputStream out = socket.getOutputStream();
                out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // a closed server ends the loop; a broken connection waits for the next one
            }
        }
    }

    /** New readings (status 1 stand-by, 2 working, 3 leaking, 4 halt, 5 small water; TDS), then a report. */
    public void setReadings(int status, int tdsIn, int tdsOut) {
        synchronized (cloud) {
            this.status = status;
            this.tdsIn = tdsIn;
            this.tdsOut = tdsOut;
        }
        report();
    }

    public void useWater(double litres, int seconds) {
        useWaterAt(System.currentTimeMillis(), litres, seconds);
    }

    /** Water drawn at a time: a record for the week/month/year reports, less water left, filters wear. */
    public void useWaterAt(long time, double litres, int seconds) {
        synchronized (cloud) {
            int out = (int) Math.round(litres * 100);
            records.add(CloudServer.obj("create_time", time, "water_out", out, "water_in", out * 2, "elapsed_time", seconds));
            if (!"2".equals(type)) {
                surplus = Math.max(0, surplus - (int) Math.round(litres));
            }
            for (int i = 0; i < filters.length; i++) {
                filters[i] = Math.max(0, filters[i] - 1);
            }
        }
        report();
    }

    void recharge(int volume) {
        synchronized (cloud) {
            surplus += volume;
        }
        report();
    }

    /** Sends the current status to the cloud, which pushes it to the owner. */
    public void report() {
        synchronized (cloud) {
            lastReport = System.currentTimeMillis();
            cloud.reported(this);
        }
    }

    /**
     * id,status,tdsIn,tdsOut,filter1..filter5,left,used today (litres), as YaJingStatus reads it. The id
     * is the purifier's short one (the last 6 digits of its mac): the app drops a leading field longer
     * than 10 characters as the timestamp the cloud puts before a status it serves.
     */
    String s00() {
        synchronized (cloud) {
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
            day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String today = day.format(new Date());
            int used = 0;
            for (JSONObject record : records) {
                if (today.equals(day.format(new Date(record.getLongValue("create_time"))))) {
                    used += record.getIntValue("water_out");
                }
            }
            StringBuilder s = new StringBuilder(mac.substring(6) + "," + status + "," + tdsIn + "," + tdsOut);
            for (int filter : filters) {
                s.append(',').append(filter);
            }
            return s.append(',').append(surplus).append(',').append(used / 100).toString();
        }
    }
}
