// Stand-in for the Facebook SDK 3.x (not available here): graph requests, answered with an error response (no network).
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Request {
	private final String graphPath;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.graphPath = graphPath;
		this.callback = callback;
	}

	/** The /me request; its callback gets no user. */
	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "/me", null, HttpMethod.GET, response -> callback.onCompleted(null, response));
	}

	/** Answers at once with an error response holding the unopened connection to the graph path. */
	public void executeAsync() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL("https://graph.facebook.com" + graphPath).openConnection();
		} catch (IOException e) {
		}
		// Calls back at once on the calling thread, before executeAsync returns; the SDK calls
		// back after the network request finishes.
		callback.onCompleted(new Response(connection));
	}

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
