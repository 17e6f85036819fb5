/*
 * Exposes a single Dapr client as a Spring bean, so classes that call other services through the
 * sidecar receive it by injection.
 */
package uml.tech.bigdata.config;

import io.dapr.client.DaprClient;
import io.dapr.client.DaprClientBuilder;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * DaprConfig
 * <p>
 * DaprClient Builder bean
 */
@Configuration
public class DaprConfig {

    @Bean
    public DaprClient daprClient() {
        return new DaprClientBuilder().build();
    }

}
