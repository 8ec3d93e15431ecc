/*
 * A thread that, for id 1 through 6, obtains one Message from the given Handler and sends it, so
 * code on the handler's thread can react. The message carries no data or what code, so ids 1
 * through 6 all send the same empty message; any other id sends nothing.
 */
package util;

import android.os.Handler;
import android.os.Message;

public class ThreadProgressDialog extends Thread {

	private Handler handler;
	private int id;

	public ThreadProgressDialog(Handler handler, int id) {
		this.handler = handler;
		this.id = id;
	}

	@Override
	public void run() {
		switch (id) {
		case 1:
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
			break;
		case 2:
			Message msg2 = handler.obtainMessage();
			handler.sendMessage(msg2);
			break;
		case 3:
			Message msg3 = handler.obtainMessage();
			handler.sendMessage(msg3);
			break;
		case 4:
			Message msg4 = handler.obtainMessage();
			handler.sendMessage(msg4);
			break;
		case 5:
			Message msg5 = handler.obtainMessage();
			handler.sendMessage(msg5);
			break;
		case 6:
			Message msg6 = handler.obtainMessage();
			handler.sendMessage(msg6);
			break;
		default:
			break;
		}
		super.run();
	}
}
