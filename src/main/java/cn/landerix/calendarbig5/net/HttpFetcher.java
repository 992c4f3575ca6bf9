/*
 * Fetches a URL and returns the response body as one string. readLine drops line breaks, so lines
 * are joined with no separator; connecting times out after 5000 ms.
 */
package cn.landerix.calendarbig5.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {
   public static final String fetch(String url) throws IOException {
      StringBuilder builder = new StringBuilder();
      HttpURLConnection connection = (HttpURLConnection)(new URL(url)).openConnection();
      connection.setConnectTimeout(5000);
      // Decodes with the platform default charset.
      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

      String line;
      try {
         while((line = reader.readLine()) != null) {
            builder.append(line);
         }
      } finally {
         reader.close();
      }

      return builder.toString();
   }
}
