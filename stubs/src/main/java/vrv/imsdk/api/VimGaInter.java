// Stand-in for the native IM SDK binding vrv.imsdk.api: IGaInterService, the application node servers the in-memory server knows (none)
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

interface VimGaInter extends VimTypes {
    class IGaInterService extends Pointer {
        final VimService.IMClient client;

        IGaInterService(VimService.IMClient client) {
            this.client = client;
        }

        public void getAppNodeServers(VimCallBack.FnCbErrAppNodeInfoVector cb) {
            cb.call(VimServer.OK, new AppNodeInfoVector());
        }
    }
}
