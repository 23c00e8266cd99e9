/*
 * Measures round-trip latency by running the system ping binary and parsing its summary line.
 * latencyLevel builds the command with buildPingCommand, runs it with runCommand, pulls the
 * average out of the output and sorts it into a level. A null host, a failed run or unparsable
 * output all give -1.
 */
package app.net.ping;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingUtil {


    // Maps the average ping time to a level: -1 unknown, 0 (<100ms) up to 3 (>=500ms).
    public static int latencyLevel(String host) {

        int latency = -1;

        if (host != null) {

            // Sends 4 packets with a 100-second deadline, so a slow or unreachable host can block
            // the calling thread for that long.
            final String cmd = buildPingCommand(4, 100, host);
            String resp = runCommand(cmd);

            if (resp != null) {
                try {
                    final int endIndex = resp.indexOf("min/avg/max/mdev");
                    // Skips the marker and the 3 characters after it. For "rtt min/avg/max/mdev =
                    // 12.3/45.6/78.9/1.2 ms" this leaves "12.3/45.6/78.9/1.2 ms", so split[1] is
                    // the average 45.6, which rounds to 46 and gives level 0.
                    final String realString = resp.substring(endIndex + "min/avg/max/mdev".length() + 3);
                    final String[] split = realString.split("/");

                    float f= Float.valueOf(split[1]);
                    latency = Math.round(f );
                }catch (Exception e){
                    // Any parse failure leaves latency at -1.
                    e.printStackTrace();
                }
            }
        }

        // A rounded average of 0, such as 0.4 ms, is also reported as unknown.
        if(latency <= 0 )
            return -1;
        if(latency < 100)
            return 0;
        else if(latency < 200)
            return 1;
        else if(latency < 500)
            return 2;
        else
            return 3;

    }

    /**
     * For count 4, deadline 100 and host "h" this gives "/system/bin/ping -c 4 -w 100 -i 1 h"; the
     * interval is fixed at one second.
     */
    public static String buildPingCommand(int count, int deadline, String ip) {
        StringBuilder cmd = new StringBuilder();
        cmd.append("/system/bin/ping");
        cmd.append(" ");
        cmd.append("-c ");
        cmd.append(count);
        cmd.append(" ");
        cmd.append("-w ");
        cmd.append(deadline);
        cmd.append(" ");
        cmd.append("-i 1 ");
        cmd.append(ip);
        return cmd.toString();
    }

    public static String runCommand(String cmd) {
        Process process = null;

        try {
            // exec splits the command string on whitespace, so ip must not contain spaces.
            process = Runtime.getRuntime().exec(cmd);
            InputStream is = process.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            // Only standard output is read, and each line keeps a trailing newline.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }

            reader.close();
            is.close();

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (process != null) {
                process.destroy();
            }

        }
        // Reached only after an IOException; the process has already been destroyed in finally.
        return null;
    }


}
