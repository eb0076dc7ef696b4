// Stand-in for the native IM SDK binding vrv.imsdk.api: IFileService, uploads kept under the app's files dir and downloads copied back from there
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import vrv.imsdk.api.VimCallBack.FnCb2IntStr;
import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimFile extends VimTypes {
    class IFileService extends Pointer {
        final VimService.IMClient client;

        IFileService(VimService.IMClient client) {
            this.client = client;
        }

        /** Keeps a copy of the local file on the server side; its url names the stored copy, or is empty when the file can't be read. */
        String store(String localPath) {
            return store(localPath, "");
        }

        /** The copy is kept encrypted with the key when there is one, as the downloads are decrypted with it. */
        String store(String localPath, String key) {
            File source = new File(localPath == null ? "" : localPath);
            if (!source.isFile()) {
                return "";
            }
            File target = new File(new File(client.rootPath, "server"), newID() + "_" + source.getName());
            try {
                target.getParentFile().mkdirs();
                if (key != null && !key.isEmpty()) {
                    return encryptFile(key, source.getPath(), target.getPath()) ? target.toURI().toString() : "";
                }
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return target.toURI().toString();
            } catch (IOException e) {
                return "";
            }
        }

        /** Copies a stored file (by its url) to the local path, or downloads it when the url is an http one. */
        static boolean fetch(String url, String localPath) {
            try {
                File target = new File(localPath);
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                try (java.io.InputStream in = url.startsWith("http") ? new java.net.URL(url).openStream() : Files.newInputStream(new File(java.net.URI.create(url)).toPath())) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                return true;
            } catch (IOException | IllegalArgumentException e) {
                return false;
            }
        }

        public long uploadFile(UploadFileProperty property, VimCallBack.FnCbErrLongStr cb) {
            String url = store(property.localPath(), property.encryptKey());
            long fileID = newID();
            // the upload's answer, as the server gives it: its files in JSON
            cb.call(url.isEmpty() ? ERR_NOT_EXIST : OK, fileID, "{\"files\":[{\"url\":\"" + url + "\"}]}");
            return property.localid();
        }

        public long uploadFile(UploadFileProperty property, VimCallBack.FnCbErrLongStr cb, FnCb2IntStr progress) {
            return uploadFile(property, cb);
        }

        public void uploadImage(long targetID, long localID, String thumbPath, String imagePath, String encryptKey, VimCallBack.FnCbErrLong2Str cb) {
            String image = store(imagePath, encryptKey);
            cb.call(image.isEmpty() ? ERR_NOT_EXIST : OK, localID, store(thumbPath, encryptKey), image);
        }

        public void uploadImage(long targetID, long localID, String thumbPath, String imagePath, String encryptKey, VimCallBack.FnCbErrLong2Str cb, FnCb2IntStr progress) {
            uploadImage(targetID, localID, thumbPath, imagePath, encryptKey, cb);
        }

        public void uploadShareImage(UploadShareImageProperty property, VimCallBack.FnCbErr2Str cb) {
            String image = store(property.srcImg());
            cb.call(image.isEmpty() ? ERR_NOT_EXIST : OK, store(property.thumbImg()), image);
        }

        public void uploadShareImage(UploadShareImageProperty property, VimCallBack.FnCbErr2Str cb, FnCb2IntStr progress) {
            uploadShareImage(property, cb);
        }

        /** The avatar (and the background) become the user's, seen by everyone who reads the user. */
        public void uploadAvatar(String path, VimCallBack.FnCbErr2Str cb) {
            String url = store(path);
            Account account = accounts.get(client.userID);
            if (account != null && !url.isEmpty()) {
                account.avatar(os(path)).avatarUrl(os(url)).thumbAvatarUrl(os(url));
            }
            cb.call(url.isEmpty() || account == null ? ERR_NOT_EXIST : OK, url, url);
        }

        public void uploadBackground(String path, VimCallBack.FnCbErr2Str cb) {
            String url = store(path);
            data(client.userID, "background", url);
            // the upload's answer, as the server gives it: its files in JSON, then the url
            cb.call(url.isEmpty() ? ERR_NOT_EXIST : OK, "{\"files\":[{\"url\":\"" + url + "\"}]}", url);
        }

        public long downloadFile(DownloadFileProperty property, VimCallBack.FnCbErrStrLong cb) {
            boolean ok = fetch(property.url(), property.localPath());
            cb.call(ok ? OK : ERR_NOT_EXIST, property.localPath(), property.localId());
            return property.localId();
        }

        public long downloadFile(DownloadFileProperty property, VimCallBack.FnCbErrStrLong cb, FnCb2IntStr progress) {
            return downloadFile(property, cb);
        }

        public long downloadExternalFile(String localPath, String url, byte type, FnCbError cb) {
            cb.call(fetch(url, localPath) ? OK : ERR_NOT_EXIST);
            return newID();
        }

        public long downloadExternalFile(String localPath, String url, byte type, FnCbError cb, FnCb2IntStr progress) {
            return downloadExternalFile(localPath, url, type, cb);
        }

        public void downloadImage(long targetID, String url, VimCallBack.FnCbErrStrLong cb) {
            String localPath = client.configService.userImgPath() + url.substring(url.lastIndexOf('/') + 1);
            cb.call(fetch(url, localPath) ? OK : ERR_NOT_EXIST, localPath, targetID);
        }

        public void downloadImage(long targetID, String url, VimCallBack.FnCbErrStrLong cb, FnCb2IntStr progress) {
            downloadImage(targetID, url, cb);
        }

        public void downloadNineBoxImage(long targetID, StringVector urls, VimCallBack.FnCbErrLongStr2Byte cb) {
            for (String url : urls.items) {
                String localPath = client.configService.userImgPath() + url.substring(url.lastIndexOf('/') + 1);
                cb.call(fetch(url, localPath) ? OK : ERR_NOT_EXIST, targetID, localPath, (byte) 0, (byte) 0);
            }
        }

        public void downloadNineBoxImage(long targetID, StringVector urls, VimCallBack.FnCbErrLongStr2Byte cb, FnCb2IntStr progress) {
            downloadNineBoxImage(targetID, urls, cb);
        }

        public boolean getAlreadyDownload(String localPath, downloadFileInfo info) {
            return new File(localPath).isFile();
        }

        public void checkUrlValid(String url, FnCbError cb) {
            try {
                cb.call(new File(java.net.URI.create(url)).isFile() ? OK : ERR_NOT_EXIST);
            } catch (IllegalArgumentException e) {
                cb.call(ERR_PARAM);
            }
        }

        /** The local name of a stored picture: its url's own (unique) name, as downloadImage saves it. */
        public String getNameByUrl(String url) {
            return url.substring(url.lastIndexOf('/') + 1);
        }

        /** Files sent in a conversation, from its file messages. */
        public void getFileList(long targetID, long baseID, int count, int flag, VimCallBack.FnCbErrFileVector cb) {
            client.groupService.getGroupFileList(targetID, baseID, count, (byte) flag, cb);
        }

        public void getFilesInfo(LongVector fileIDs, LongFileInfoMap result) {
            for (long fileID : fileIDs.items) {
                for (java.util.List<Msg> list : messages.values()) {
                    for (Msg msg : list) {
                        if (msg.msgId() == fileID && msg.msgType() == 6) {
                            MsgFile file = new MsgFile(msg);
                            result.put(fileID, new Fileinfo().fileid(fileID).name(file.fileName()).size(file.size()).url(file.url()));
                        }
                    }
                }
            }
        }

        /** Transfers finish within the call, so none is ever running or left to cancel. */
        public boolean isTransmitting(long id) { return false; }
        public void cancelTransfer(long id, int type, FnCbError cb) { cb.call(ERR_NOT_EXIST); }
        public void cancelAllTransfer(FnCbError cb) { cb.call(OK); }
        public void p2pTransferCancle(long id) { }
        public int getP2pUsers(P2pUserVector result) { return 0; }

        /** Encrypting and decrypting with the key: the bytes XORed with the key's bytes, the same both ways. */
        public boolean encryptFile(String key, String sourcePath, String destPath) {
            try {
                byte[] bytes = Files.readAllBytes(new File(sourcePath).toPath());
                byte[] k = key.getBytes();
                for (int i = 0; i < bytes.length; i++) bytes[i] ^= k[i % k.length];
                Files.write(new File(destPath).toPath(), bytes);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public boolean decryptFile(String key, String sourcePath, String destPath) {
            return encryptFile(key, sourcePath, destPath);
        }

        public void regProcessCb(VimCallBack.FnCbLongIntIntStr cb) { client.callbacks.put("process", cb); }
    }
}
