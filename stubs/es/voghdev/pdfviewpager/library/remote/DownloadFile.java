// Stand-in for pdfviewpager's DownloadFile (not served by any registry here): the listener told how
// a file download goes.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
