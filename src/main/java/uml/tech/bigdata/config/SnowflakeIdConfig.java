/*
 * Provides the Snowflake ID generator bean. Its worker id and datacenter id are each drawn at
 * random when the context starts.
 */
package uml.tech.bigdata.config;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SnowflakeIdConfig {

    @Bean
    public Snowflake snowflake() {
        // randomLong(31) excludes its bound, so each id lies between 0 and 30.
        return IdUtil.getSnowflake(RandomUtil.randomLong(31), RandomUtil.randomLong(31));
    }

}
