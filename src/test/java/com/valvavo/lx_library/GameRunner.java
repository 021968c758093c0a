/*
 * Picks Robolectric's manifest for each test class. The default manifest name keeps the usual
 * factory. Any other name loads /<name>_test_config.properties from the class path and builds a
 * DefaultManifestFactory from those properties.
 */
package com.valvavo.lx_library;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.DefaultManifestFactory;
import org.robolectric.internal.ManifestFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Runs a test in the game that @Config(manifest = "lefu") names: the manifest and resource package
 * of src/test/resources/lefu_test_config.properties. Without it, the example game.
 */
public class GameRunner extends RobolectricTestRunner {

    public GameRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected ManifestFactory getManifestFactory(Config config) {
        if (Config.DEFAULT_MANIFEST_NAME.equals(config.manifest())) {
            return super.getManifestFactory(config);
        }
        Properties properties = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/" + config.manifest() + "_test_config.properties")) {
            // Read errors become an IllegalStateException, which stops the runner.
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The manifest name is reset to the default before identify, so only the loaded properties
        // decide which manifest is used.
        return c -> new DefaultManifestFactory(properties)
                .identify(new Config.Builder(c).setManifest(Config.DEFAULT_MANIFEST_NAME).build());
    }
}
