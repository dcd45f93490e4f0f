// Stand-in for NeoForge: an extension a mod hands to the loader.
package net.neoforged.fml;

public interface IExtensionPoint {
}
