package com.vellanix.banking;

// Posts a tick to the loading screen every two seconds until loading stops or the bar is full
final class ProgressUpdater implements Runnable {
   final Loading loading;

   ProgressUpdater(Loading loading) {
      this.loading = loading;
   }

   @Override
   public final void run() {
      // Sends one message per two-second sleep. A stop during the sleep still lets that message go
      // out. Pending state is cleared on every exit.
      while(!AppState.loadingStopped && this.loading.progressBar.getProgress() < this.loading.progressBar.getMax()) {
         if(!AppState.loadingStopped) {
            try {
               Thread.sleep(2000L);
               this.loading.uiHandler.sendMessage(this.loading.uiHandler.obtainMessage());
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            AppState.clearPendingState();
            break;
         }
      }

      AppState.clearPendingState();
   }
}
