package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

public class SocketRequestHandler implements Runnable {

	public Socket socket;

	public SocketRequestHandler(Socket socket2) {
		if(socket2 != null) {
			this.socket = socket2;
			ExecutorHolder.getExecutor().execute(this);
		}
	}

	public void handleRequest(Request2 request2, HttpHandler handler) throws IOException, HttpStatusException {

		if(request2 != null) {
			((RequestParser) request2).toString();
		}

		if(handler == null) {
		} else {
			HttpResponse2 response = (HttpResponse2) handler;
			AppUtils.buildLogMessage(response, "process");
			String uri = response.uri;
			Properties headers = response.headers;

			MimeTypeRegistry.ensureLoaded();
			File rootFile = new File("/");

			HttpResponse2 httpResponse = null;
			HttpResponse sender = response;

			if(TextUtils.isEmpty(uri)) {
			} else {
				// strip the query string and any scheme prefix
				uri = uri.trim().replace(File.separatorChar, '/');
				if(uri.indexOf(63) >= 0) {
					uri = uri.substring(0, uri.indexOf(63));
				}
				try {
					uri = MimeTypeRegistry.resolveAlias(uri);
					if(uri.contains("///")) {
						uri = uri.split(":///")[1];
					}
				} catch(Exception e) {
					e.printStackTrace();
					httpResponse = new HttpResponse2("404 Not Found", "text/plain", "Error 404");
				}

				File file = new File(rootFile, Uri.decode(uri));
				if(httpResponse == null && (!file.exists() || !file.isFile())) {
					httpResponse = new HttpResponse2("404 Not Found", "text/plain", "Error 404");
				}
				if(httpResponse == null) {
					try {
						String requestedMimeTypes = StorageUtils.getFileExtension(file.getPath());
						if(requestedMimeTypes != null) {
							requestedMimeTypes = requestedMimeTypes.toLowerCase();
						}
						requestedMimeTypes = MimeTypeRegistry.mimeTypes.get(requestedMimeTypes);
						String mimeType = requestedMimeTypes == null ? "application/octet-stream" : requestedMimeTypes;
						String range = headers.getProperty("range");
						long skip = 0;
						long limit = -1;
						// parse "bytes=start-end"
						if(range != null && range.startsWith("bytes=")) {
							range = range.substring(6);
							int dash = range.indexOf(45);
							if(dash > 0 && !TextUtils.isEmpty(range)) {
								try {
									skip = Long.parseLong(range.substring(0, dash));
									limit = Long.parseLong(range.substring(dash + 1));
								} catch(NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
						long fileLen;
						fileLen = file.length();
						// serve partial file request
						if(range != null && skip >= 0) {
							if(skip >= fileLen) {
								AppUtils.buildLogMessage(response, "serveFile", new String[]{"HTTP_RANGE_NOT_SATISFIABLE"});
								httpResponse = new HttpResponse2("416 Requested Range Not Satisfiable", "text/plain", "");
								httpResponse.addHeader("Content-Range", "bytes 0-0/" + fileLen);
								if(mimeType.startsWith("application/")) {
									httpResponse.addHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
								}
							} else {
								// An open or too large end stops at the file's last byte.
								if(limit < 0 || limit >= fileLen) {
									limit = fileLen - 1;
								}
								long newLen = (limit - skip) + 1;
								if(newLen < 0) {
									newLen = 0;
								}
								FileInputStream localObject = new LimitedFileInputStream(response, file, newLen);
								localObject.skip(skip);
								AppUtils.buildLogMessage(response, "serveFile", new String[]{"HTTP_PARTIAL_CONTENT"});
								httpResponse = new HttpResponse2("206 Partial Content", mimeType, new BufferedInputStream(localObject, 65536));
								httpResponse.addHeader("Access-Control-Allow-Origin", "*");
								httpResponse.addHeader("Content-Length", "" + newLen);
								httpResponse.addHeader("Content-Range", "bytes " + skip + "-" + limit + "/" + fileLen);
								if(mimeType.startsWith("application/")) {
									httpResponse.addHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
								}
							}
						} else {
							AppUtils.buildLogMessage(response, "serveFile", new String[]{"HTTP_OK"});
							BufferedInputStream localObject = new BufferedInputStream(new FileInputStream(file), 65536);
							httpResponse = new HttpResponse2("200 OK", mimeType, localObject);
							httpResponse.addHeader("Access-Control-Allow-Origin", "*");
							httpResponse.addHeader("Content-Length", "" + fileLen);
							if(mimeType.startsWith("application/")) {
								httpResponse.addHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
							}
						}
					} catch(IOException e) {
						httpResponse = new HttpResponse2("403 Forbidden", "text/plain", "FORBIDDEN");
					}
				}
				httpResponse.addHeader("Accept-Ranges", "bytes");
			}

			if(httpResponse == null) {
				AppUtils.buildLogMessage(sender, "process sendError");
				byte[] bytes = "SERVER ERROR".getBytes();
				sender.sendResponse("500 Internal Server Error", "text/plain", null, new ByteArrayInputStream(bytes));
			} else {
				AppUtils.buildLogMessage(sender, "process sendResponse");
				sender.sendResponse(httpResponse.mimeType, httpResponse.status, httpResponse.header, httpResponse.data);
			}
			sender.inputStream.close();
		}
	}

	@Override
	public void run() {
		try {
			RequestParser parser = new RequestParser(this.socket);
			Properties properties = parser.headers;
			String uri = parser.uri;
			HttpResponse2 response = new HttpResponse2(this.socket, properties, uri);
			handleRequest(parser, response);
		} catch(Exception e) {
			e.printStackTrace();
			try {
				this.socket.close();
			} catch(IOException e2) {
				e2.printStackTrace();
			}
		} finally {
			try {
				this.socket.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
}
