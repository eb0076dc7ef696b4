// Stand-in for the native IM SDK binding vrv.imsdk.api: ICloudService, the cloud disk's folders, files, teams and roles kept by the in-memory server
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import vrv.imsdk.api.VimCallBack.FnCbError;
import vrv.imsdk.api.VimCallBack.FnCbErrVectorCloudFileInfo;

import static vrv.imsdk.api.VimServer.*;

/**
 * Keeps the cloud disk's files, teams and roles in maps shared by every client of the in-memory
 * server (data under user 0), keyed by id in insertion order. Files and teams are both added
 * through add; a team is also a member map keyed by its file id, and remove walks pid links to
 * drop everything a folder holds. In getPermission, ownership alone sets the create, delete,
 * manage, rename and upload flags, read and download are always 1, and a role only supplies the
 * size limits.
 */
interface VimCloud extends VimTypes {
    class ICloudService extends Pointer {
        final VimService.IMClient client;

        ICloudService(VimService.IMClient client) {
            this.client = client;
        }

        static Map<Long, CloudFileInfo> files() {
            return data(0, "cloudFiles", new LinkedHashMap<Long, CloudFileInfo>());
        }

        static Map<Long, CloudRoleInfo> roles() {
            return data(0, "cloudRoles", new LinkedHashMap<Long, CloudRoleInfo>());
        }

        static Map<Long, Map<Long, TeamMemberInfo>> teams() {
            return data(0, "cloudTeams", new LinkedHashMap<Long, Map<Long, TeamMemberInfo>>());
        }

        /** A new file's own code: the code it is filed under (none for a team at the top; 1001 is the root of a user's files) and four digits of its own. */
        static String code(String under) {
            Map<String, Integer> last = data(0, "cloudCodes", new LinkedHashMap<String, Integer>());
            int own = last.containsKey(under) ? last.get(under) + 1 : under.isEmpty() ? 1002 : 1001;
            last.put(under, own);
            return under + own;
        }

        /** Removes the file, and what a folder or team holds. */
        static void remove(CloudFileInfo file) {
            files().remove(file.fileId());
            teams().remove(file.fileId());
            for (CloudFileInfo held : files().values().toArray(new CloudFileInfo[0])) {
                if (held.pid() == file.fileId()) {
                    remove(held);
                }
            }
        }

        CloudFileInfo add(CloudAddFileInfo info) {
            long now = System.currentTimeMillis();
            CloudFileInfo file = new CloudFileInfo().fileId(newID()).fileName(info.fileName()).fileCode(code(info.fileCode())).fileClass(info.fileClass())
                    .filePath(info.filePath()).fileRemark(info.fileRemark()).fileSize(info.fileSize()).fileSuffix(info.fileSuffix())
                    .fileType(info.fileType()).md5Hash(info.md5Hash()).encryptKey(info.encryptKey()).ownerId(info.ownerId() != 0 ? info.ownerId() : client.userID)
                    .pid(info.pid()).uploaderId(client.userID).uploaderName(nameOf(client.userID)).createTime(now).updateTime(now);
            files().put(file.fileId(), file);
            return file;
        }

        public void addFile(CloudAddFileInfo info, VimCallBack.FnCbErrCloudFileInfo cb) {
            cb.call(OK, add(info));
        }

        /** A team is a folder with members; its creator is its first member. */
        public void createTeam(CloudAddFileInfo info, VimCallBack.FnCbErrCloudFileInfo cb) {
            CloudFileInfo team = add(info);
            Map<Long, TeamMemberInfo> members = new LinkedHashMap<>();
            members.put(client.userID, new TeamMemberInfo().userId(client.userID).userName(nameOf(client.userID)).fileId(team.fileId())
                    .createTime(team.createTime()));
            teams().put(team.fileId(), members);
            cb.call(OK, team);
        }

        /** Uploads keep the file under the app's files dir, filed under the target folder; the answer tells, as JSON, the file stored: its id, code, url, name and time. */
        public void uploadFile(CloudUploadFileInfo info, VimCallBack.FnCbErrStr cb) {
            String url = client.fileService.store(info.localPath(), info.encryptKey());
            File local = new File(info.localPath());
            // the name and its suffix apart, as the app keeps them
            int dot = local.getName().lastIndexOf('.');
            String name = dot < 0 ? local.getName() : local.getName().substring(0, dot);
            CloudFileInfo file = url.isEmpty() ? new CloudFileInfo() : add(new CloudAddFileInfo().pid(info.pid()).fileType((byte) 1).fileName(name)
                    .fileSuffix(local.getName().substring(dot + 1)).fileCode(info.fileCode()).filePath(url)
                    .fileSize(local.length()).encryptKey(info.encryptKey()));
            String stored = "{\"files\":[{\"fileId\":" + file.fileId() + ",\"fileCode\":" + JSONObject.quote(file.fileCode()) + ",\"url\":"
                    + JSONObject.quote(url) + ",\"filename\":" + JSONObject.quote(name) + ",\"createdAt\":" + file.createTime() + "}]}";
            cb.call(url.isEmpty() ? ERR_NOT_EXIST : OK, url.isEmpty() ? "" : stored);
        }

        public void uploadFile(CloudUploadFileInfo info, VimCallBack.FnCbErrStr cb, VimCallBack.FnCb2IntStr progress) {
            uploadFile(info, cb);
        }

        /** The files named by their codes go, with what they hold. */
        public void delFile(StringVector fileCodes, FnCbError cb) {
            for (CloudFileInfo file : files().values().toArray(new CloudFileInfo[0])) {
                if (fileCodes.items.contains(file.fileCode())) {
                    remove(file);
                }
            }
            cb.call(OK);
        }

        public void renameFile(long fileID, String name, FnCbError cb) {
            CloudFileInfo file = files().get(fileID);
            if (file != null) {
                file.fileName(name).updateTime(System.currentTimeMillis());
            }
            cb.call(file != null ? OK : ERR_NOT_EXIST);
        }

        public void getFileById(long fileID, VimCallBack.FnCbErrCloudFileInfo cb) {
            CloudFileInfo file = files().get(fileID);
            cb.call(file != null ? OK : ERR_NOT_EXIST, file != null ? file : new CloudFileInfo());
        }

        interface Filter {
            boolean accept(CloudFileInfo file);
        }

        void list(Filter filter, FnCbErrVectorCloudFileInfo cb) {
            CloudFileVector result = new CloudFileVector();
            for (CloudFileInfo file : files().values()) {
                if (filter.accept(file)) {
                    result.push_back(file);
                }
            }
            cb.call(OK, result);
        }

        public void queryFloder(long pid, long userID, FnCbErrVectorCloudFileInfo cb) {
            list(file -> file.pid() == pid && (userID == 0 || file.ownerId() == userID || teams().containsKey(pid)), cb);
        }

        public void searchFiles(long userID, String key, FnCbErrVectorCloudFileInfo cb) {
            list(file -> file.fileName().contains(key) && (userID == 0 || file.ownerId() == userID), cb);
        }

        public void getFilesByHash(String hash, FnCbErrVectorCloudFileInfo cb) {
            list(file -> file.md5Hash().equals(hash), cb);
        }

        public CloudFileVector getFilesByHashSync(String hash) {
            CloudFileVector result = new CloudFileVector();
            for (CloudFileInfo file : files().values()) {
                if (file.md5Hash().equals(hash)) {
                    result.push_back(file);
                }
            }
            return result;
        }

        public void getTeams(long userID, FnCbErrVectorCloudFileInfo cb) {
            list(file -> teams().containsKey(file.fileId()) && teams().get(file.fileId()).containsKey(userID == 0 ? client.userID : userID), cb);
        }

        public void teamMembers(long teamID, VimCallBack.FnCbErrTeamMemberInfoVector cb) {
            TeamMemberInfoVector result = new TeamMemberInfoVector();
            if (teams().containsKey(teamID)) {
                result.items.addAll(teams().get(teamID).values());
            }
            cb.call(teams().containsKey(teamID) ? OK : ERR_NOT_EXIST, result);
        }

        public void teamAddMember(TeamMemberInfoVector infos, FnCbError cb) {
            for (TeamMemberInfo info : infos.items) {
                if (!teams().containsKey(info.fileId())) {
                    cb.call(ERR_NOT_EXIST);
                    return;
                }
                teams().get(info.fileId()).put(info.userId(), info.copy(new TeamMemberInfo()).userName(nameOf(info.userId()))
                        .createTime(System.currentTimeMillis()));
            }
            cb.call(OK);
        }

        public void teamRemoveMember(TeamMemberInfoVector infos, FnCbError cb) {
            for (TeamMemberInfo info : infos.items) {
                if (teams().containsKey(info.fileId())) {
                    teams().get(info.fileId()).remove(info.userId());
                }
            }
            cb.call(OK);
        }

        public void teamResetMember(TeamMemberInfoVector infos, FnCbError cb) {
            for (TeamMemberInfo info : infos.items) {
                TeamMemberInfo member = teams().containsKey(info.fileId()) ? teams().get(info.fileId()).get(info.userId()) : null;
                if (member != null) {
                    member.roleId(info.roleId()).roleName(info.roleName()).updateTime(System.currentTimeMillis());
                }
            }
            cb.call(OK);
        }

        /** Roles name what their holders may do with a team's files. */
        public void addRole(BaseRoleInfo info, FnCbError cb) {
            long now = System.currentTimeMillis();
            CloudRoleInfo role = info.copy(new CloudRoleInfo()).roleId(newID()).createTime(now).updatedTime(now).status((byte) 1);
            roles().put(role.roleId(), role);
            cb.call(OK);
        }

        public void editRole(BaseRoleInfo info, FnCbError cb) {
            CloudRoleInfo role = roles().get(info.get("roleId", 0L));
            if (role != null) {
                role.fields.putAll(info.fields);
                role.updatedTime(System.currentTimeMillis());
            }
            cb.call(role != null ? OK : ERR_NOT_EXIST);
        }

        public void removerRole(long roleID, FnCbError cb) {
            cb.call(roles().remove(roleID) != null ? OK : ERR_NOT_EXIST);
        }

        public void getRoles(byte type, VimCallBack.FnCbErrCloudRoleInfoVector cb) {
            CloudRoleInfoVector result = new CloudRoleInfoVector();
            result.items.addAll(roles().values());
            cb.call(OK, result);
        }

        public void getRoleById(long roleID, VimCallBack.FnCbErrCloudRoleInfo cb) {
            CloudRoleInfo role = roles().get(roleID);
            cb.call(role != null ? OK : ERR_NOT_EXIST, role != null ? role : new CloudRoleInfo());
        }

        /** The owner of a file may do everything with it (each user owns the root of his own files, id 1); a team member what the role in the team allows. */
        public void getPermission(long roleID, long fileID, long userID, VimCallBack.FnCbErrCloudPermission cb) {
            CloudFileInfo file = fileID == 1 ? new CloudFileInfo().fileId(1).ownerId(userID) : files().get(fileID);
            boolean owner = file != null && file.ownerId() == userID;
            byte allowed = (byte) (owner ? 1 : 0);
            CloudRoleInfo role = roles().get(roleID);
            CloudPermission permission = new CloudPermission().roleId(roleID).isCreateTeam(allowed).isDelete(allowed).isManager(allowed)
                    .isReName(allowed).isRead((byte) 1).isDownLoad((byte) 1).isUpload(allowed);
            if (role != null) {
                permission.totalSize(role.totalSize()).uploadSize(role.uploadSize());
            } else {
                // no role configured: no upload size set (-1)
                permission.uploadSize(-1);
            }
            cb.call(file != null ? OK : ERR_NOT_EXIST, permission);
        }
    }
}
