/*
 * Boots the Spring application, which scans this package and its subpackages for the
 * configuration, aspect and controller beans.
 */
package uml.tech.bigdata;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DaprServiceFenceApplication {

    public static void main(String[] args) {
        SpringApplication.run(DaprServiceFenceApplication.class, args);
    }

}
