// Stand-in for a Bukkit server: loads plugin jars, turns typed lines into player actions, prints what players see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<Player, Block> signs = new HashMap<>();
    final List<Player> online = new ArrayList<>();

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    // java -jar bukkit-stubs.jar PLUGIN.jar..., then one action a line on standard input.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // Constructs plugin.yml's main class from the plug-in's own class loader, then enables it.
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        if (declared != null) {
            // Aliases and permission entries in plugin.yml are ignored here. Bukkit registers
            // aliases and checks a command's declared permission before onCommand.
            declared.forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"), plugin)));
        }
        // Only onEnable runs here, while Bukkit calls onLoad first and sets up the plugin's
        // description and data folder.
        plugin.onEnable();
        out.println("[server] enabled " + description.get("name"));
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].isEmpty()) {
            return;
        }
        try {
            if (words.length < 2) {
                throw new IllegalArgumentException("say an action and a player");
            }
            act(words[0], words[1], Arrays.copyOfRange(words, 2, words.length));
        } catch (Exception e) {
            out.println("error in '" + line + "': " + e.getMessage());
        }
    }

    private void act(String action, String name, String[] args) throws ReflectiveOperationException {
        Player player = players.get(name);
        if (action.equals("join")) {
            if (online.contains(player)) {
                throw new IllegalArgumentException(name + " is online already");
            }
            player = players.computeIfAbsent(name, key -> new Player(key, out));
            player.world = new World(args.length > 0 ? args[0] : "world");
            online.add(player);
            PlayerJoinEvent join = new PlayerJoinEvent(player, name + " joined the game");
            pluginManager.callEvent(join);
            broadcast(join.getJoinMessage());
            return;
        }
        if (!online.contains(player)) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        String text = String.join(" ", args);
        switch (action) {
            case "quit":
                PlayerQuitEvent quit = new PlayerQuitEvent(player, name + " left the game");
                pluginManager.callEvent(quit);
                online.remove(player);
                broadcast(quit.getQuitMessage());
                break;
            case "die":
                PlayerDeathEvent death = new PlayerDeathEvent(player, name + " died");
                pluginManager.callEvent(death);
                broadcast(death.getDeathMessage());
                break;
            case "chat":
                // Bukkit fires this event off the main thread and lets listeners change the
                // message and format. Here it runs on the calling thread, and the line is always
                // printed from the typed text as <name> text.
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, new LinkedHashSet<>(online));
                pluginManager.callEvent(chat);
                if (!chat.isCancelled()) {
                    for (Player recipient : chat.getRecipients()) {
                        recipient.show("chat: <" + player.getDisplayName() + "> " + text);
                    }
                }
                break;
            case "cmd":
                command(player, args[0], Arrays.copyOfRange(args, 1, args.length));
                break;
            case "perm":
                player.permissions.add(args[0]);
                break;
            case "hold":
                player.getInventory().setItemInHand(new ItemStack(material(args[0])));
                break;
            case "wear":
                player.getInventory().setHelmet(new ItemStack(material(args[0])));
                break;
            case "left":
                interact(player, args[0], Action.LEFT_CLICK_AIR, Action.LEFT_CLICK_BLOCK);
                break;
            case "right":
                interact(player, args[0], Action.RIGHT_CLICK_AIR, Action.RIGHT_CLICK_BLOCK);
                break;
            case "sign":
                String[] lines = {text, "", "", ""};
                pluginManager.callEvent(new SignChangeEvent(lines));
                signs.put(player, new Block(new Sign(lines)));
                player.show("sign: " + String.join(" | ", lines));
                break;
            case "click":
                click(player, Integer.parseInt(args[0]));
                break;
            default:
                throw new IllegalArgumentException("no action " + action);
        }
    }

    private Material material(String name) {
        Material material = Material.getMaterial(name);
        if (material == null) {
            throw new IllegalArgumentException("no material " + name);
        }
        return material;
    }

    private void broadcast(String message) {
        if (message != null) {
            out.println("[broadcast] " + message);
        }
    }

    private void command(Player player, String label, String[] args) {
        Command command = commands.get(label.toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command.");
        } else if (!command.owner.onCommand(player, command, label, args) && command.usage != null) {
            player.sendMessage(command.usage.replace("<command>", label));
        }
    }

    // "sign" is the sign that the player placed last, "block" a block that is no sign.
    private void interact(Player player, String where, Action air, Action block) throws ReflectiveOperationException {
        Block clicked = where.equals("sign") ? signs.get(player) : where.equals("block") ? new Block(new BlockState()) : null;
        if (clicked == null && !where.equals("air")) {
            throw new IllegalArgumentException("click air, block or a sign placed before");
        }
        // The hand is always slot 0 here, while Bukkit reads the selected hotbar slot.
        ItemStack hand = player.getInventory().getItem(0);
        pluginManager.callEvent(new PlayerInteractEvent(player, clicked == null ? air : block,
                hand == null ? Material.AIR : hand.getType(), clicked));
    }

    // A raw slot of the open inventory, or of the player's own: 5 the helmet, 9 to 35 the store, 36 to 44 the hotbar.
    private void click(Player player, int raw) throws ReflectiveOperationException {
        Inventory inventory = player.open != null ? player.open : player.getInventory();
        int slot = player.open != null ? raw : raw == 5 ? PlayerInventory.HELMET
                : raw >= 36 && raw < 45 ? raw - 36 : raw >= 9 && raw < 36 ? raw : -1;
        ItemStack item = slot >= 0 && slot < inventory.items.length ? inventory.items[slot] : null;
        InventoryClickEvent click = new InventoryClickEvent(player, inventory, raw,
                player.open == null && raw == 5 ? InventoryType.SlotType.ARMOR : InventoryType.SlotType.CONTAINER, item);
        pluginManager.callEvent(click);
        // An uncancelled click removes the item outright, where Bukkit would move it onto the
        // cursor.
        if (!click.isCancelled() && item != null && item.getType() != Material.AIR) {
            inventory.items[slot] = null;
            player.show("takes " + item + " from slot " + raw);
        }
    }
}
