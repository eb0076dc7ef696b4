// Stand-in for the cloud drive's HTTP API (CloudConstant.HTTP_URL_BASE, "DownURL" of the server data): a JDK HTTP server on 127.0.0.1 whose createTeam and teamAddMember work on the in-memory server's teams and folders.
package vrv.imsdk.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import static vrv.imsdk.api.VimServer.*;

final class CloudHttpServer {
    private static String url;

    private CloudHttpServer() {
    }

    /** The base URL of the server, started on first use. */
    static synchronized String url() {
        if (url == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/yun/api/createTeam", new Api() {
                    @Override
                    JSONObject answer(long userID, JSONObject request) throws Exception {
                        return createTeam(userID, request);
                    }
                });
                server.createContext("/yun/api/teamAddMember", new Api() {
                    @Override
                    JSONObject answer(long userID, JSONObject request) throws Exception {
                        Map<Long, VimService.TeamMemberInfo> team = VimCloud.ICloudService.teams().get(request.getLong("teamId"));
                        if (team == null) {
                            return new JSONObject().put("code", 0);
                        }
                        addMembers(team, request.getLong("teamId"), request);
                        return new JSONObject().put("code", 1);
                    }
                });
                // Started from a daemon thread, so its dispatcher thread is one too and lets the VM end.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                url = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return url;
    }

    /** A team is a top folder (type 3) with members; the creator is the first. */
    static JSONObject createTeam(long userID, JSONObject request) throws Exception {
        long now = System.currentTimeMillis();
        VimService.CloudFileInfo team = new VimService.CloudFileInfo().fileId(newID()).fileName(request.getString("teamName")).fileType((byte) 3).fileCode(VimCloud.ICloudService.code(""))
                .fileClass("cloudFile").ownerId(userID).uploaderId(userID).uploaderName(nameOf(userID)).createTime(now).updateTime(now);
        VimCloud.ICloudService.files().put(team.fileId(), team);
        Map<Long, VimService.TeamMemberInfo> members = new LinkedHashMap<>();
        members.put(userID, new VimService.TeamMemberInfo().userId(userID).userName(nameOf(userID)).fileId(team.fileId()).createTime(now));
        VimCloud.ICloudService.teams().put(team.fileId(), members);
        addMembers(members, team.fileId(), request);
        return new JSONObject().put("code", 1).put("teamId", team.fileId());
    }

    /** The users named, and everyone in the groups named. */
    static void addMembers(Map<Long, VimService.TeamMemberInfo> team, long teamID, JSONObject request) {
        JSONArray userIDs = request.optJSONArray("userIds");
        JSONArray groupIDs = request.optJSONArray("groupIds");
        for (int i = 0; userIDs != null && i < userIDs.length(); i++) {
            addMember(team, teamID, userIDs.optLong(i));
        }
        for (int i = 0; groupIDs != null && i < groupIDs.length(); i++) {
            Map<Long, VimService.Member> groupMembers = members.get(groupIDs.optLong(i));
            if (groupMembers != null) {
                for (long memberID : groupMembers.keySet()) {
                    addMember(team, teamID, memberID);
                }
            }
        }
    }

    static void addMember(Map<Long, VimService.TeamMemberInfo> team, long teamID, long userID) {
        if (!team.containsKey(userID)) {
            team.put(userID, new VimService.TeamMemberInfo().userId(userID).userName(nameOf(userID)).fileId(teamID)
                    .createTime(System.currentTimeMillis()));
        }
    }

    /** A JSON call: the user in the User-Id header, the request as the body; the answer as JSON. */
    abstract static class Api implements HttpHandler {
        abstract JSONObject answer(long userID, JSONObject request) throws Exception;

        @Override
        public void handle(HttpExchange exchange) {
            byte[] answer;
            int status = 200;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                long userID = Long.parseLong(exchange.getRequestHeaders().getFirst("User-Id"));
                synchronized (VimServer.class) {
                    answer = answer(userID, new JSONObject(body.toString("UTF-8"))).toString().getBytes("UTF-8");
                }
            } catch (Exception e) {
                status = 400;
                answer = String.valueOf(e).getBytes();
            }
            try (OutputStream out = exchange.getResponseBody()) {
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(status, answer.length);
                out.write(answer);
            } catch (Exception e) {
                exchange.close();
            }
        }
    }
}
