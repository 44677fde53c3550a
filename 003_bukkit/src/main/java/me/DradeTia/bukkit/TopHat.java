/*
 * Lets players wear decorative blocks as hats, picked from a 54-slot chest menu. The plugin
 * registers itself as its own listener on enable, and every player interaction rebuilds the menu
 * into the shared TopHat field. Right-clicking with the configured item, or right-clicking a
 * formatted sign, opens the menu; left-clicking air with that item takes the hat off. onSignChange
 * rewrites a sign header into the exact colored text the interact handler looks for.
 * onInventoryClick recognizes the menu by its title, locks its slots and puts the clicked block on
 * the player's head, calling giveBackHelmet first so a real helmet is returned rather than
 * overwritten.
 */
package me.DradeTia.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One object serves as the plugin and as the listener for all three events. The TopHat field is
 * reassigned by onOpenHat on every interaction, so it holds the most recently built menu.
 * onInventoryClick never reads the field and relies on the menu's title instead.
 */
public class TopHat extends JavaPlugin implements Listener {
	
    // Hat selection menu
	public Inventory TopHat;
    
    /**
     * Registering with this as both the listener and the owning plugin is what routes interact,
     * sign and click events to the handlers below; without it none of them run.
     */
    public void onEnable() {
    	// Events
    	Bukkit.getServer().getPluginManager().registerEvents(this, this);
    	
    	// Config
    	getConfig().options().copyDefaults(true);
    	// copyDefaults(true) fills missing keys in the loaded config from its defaults, and
    	// saveConfig writes the result out. The keys read later by name (TopHatItem, NoPerms,
    	// RemovedTopHat, RecievedTopHat) then appear in the saved file for editing.
    	saveConfig();
    	
    }

    /**
     * Runs three independent checks in order on every interaction: a left click in air to remove
     * the hat, a right click with the configured item to open the menu, and a right click on a
     * TopHat sign to open it. Only the sign check can return early, and it comes last. A right
     * click on a TopHat sign while holding the item therefore reaches both open branches.
     */
    @EventHandler
    public void onOpenHat(PlayerInteractEvent e) {
    	// Player Var
        Player player = e.getPlayer();
        
        // Creating Inventory
        TopHat = Bukkit.createInventory(null, 54, "§bTopHat");

        // The menu is built before any action is checked, so it is recreated on every interaction,
        // even ones that never open it. 54 slots make six rows of nine, filled as slots 0 to 53
        // with one block each. BRICK sits in both slot 3 and slot 51, and because clicks are
        // matched by type, both give the same hat. The title set above is what onInventoryClick
        // compares against.
        TopHat.setItem(0, new ItemStack(Material.COAL_BLOCK));
        TopHat.setItem(1, new ItemStack(Material.PUMPKIN));
        TopHat.setItem(2, new ItemStack(Material.JUKEBOX));
        TopHat.setItem(3, new ItemStack(Material.BRICK));
        TopHat.setItem(4, new ItemStack(Material.ENDER_STONE));
        TopHat.setItem(5, new ItemStack(Material.HARD_CLAY));
        TopHat.setItem(6, new ItemStack(Material.WORKBENCH));
        TopHat.setItem(7, new ItemStack(Material.MOB_SPAWNER));
        TopHat.setItem(8, new ItemStack(Material.COAL_ORE));
        TopHat.setItem(9, new ItemStack(Material.IRON_BLOCK));
        TopHat.setItem(10, new ItemStack(Material.SPONGE));
        TopHat.setItem(11, new ItemStack(Material.TNT));
        TopHat.setItem(12, new ItemStack(Material.OBSIDIAN));
        TopHat.setItem(13, new ItemStack(Material.SOUL_SAND));
        TopHat.setItem(14, new ItemStack(Material.GLOWSTONE));
        TopHat.setItem(15, new ItemStack(Material.FURNACE));
        TopHat.setItem(16, new ItemStack(Material.MYCEL));
        TopHat.setItem(17, new ItemStack(Material.IRON_ORE));
        TopHat.setItem(18, new ItemStack(Material.GOLD_BLOCK));
        TopHat.setItem(19, new ItemStack(Material.HAY_BLOCK));
        TopHat.setItem(20, new ItemStack(Material.PISTON_BASE));
        TopHat.setItem(21, new ItemStack(Material.MOSSY_COBBLESTONE));
        TopHat.setItem(22, new ItemStack(Material.GRAVEL));
        TopHat.setItem(23, new ItemStack(Material.QUARTZ_BLOCK));
        TopHat.setItem(24, new ItemStack(Material.CHEST));
        TopHat.setItem(25, new ItemStack(Material.HUGE_MUSHROOM_2));
        TopHat.setItem(26, new ItemStack(Material.GOLD_ORE));
        TopHat.setItem(27, new ItemStack(Material.DIAMOND_BLOCK));
        TopHat.setItem(28, new ItemStack(Material.MELON_BLOCK));
        TopHat.setItem(29, new ItemStack(Material.DISPENSER));
        TopHat.setItem(30, new ItemStack(Material.REDSTONE_LAMP_OFF));
        TopHat.setItem(31, new ItemStack(Material.SAND));
        TopHat.setItem(32, new ItemStack(Material.SMOOTH_BRICK));
        TopHat.setItem(33, new ItemStack(Material.ENDER_CHEST));
        TopHat.setItem(34, new ItemStack(Material.CLAY));
        TopHat.setItem(35, new ItemStack(Material.DIAMOND_ORE));
        TopHat.setItem(36, new ItemStack(Material.LAPIS_BLOCK));
        TopHat.setItem(37, new ItemStack(Material.BOOKSHELF));
        TopHat.setItem(38, new ItemStack(Material.REDSTONE_BLOCK));
        TopHat.setItem(39, new ItemStack(Material.QUARTZ_ORE));
        TopHat.setItem(40, new ItemStack(Material.LOG));
        TopHat.setItem(41, new ItemStack(Material.NETHERRACK));
        TopHat.setItem(42, new ItemStack(Material.LEAVES));
        TopHat.setItem(43, new ItemStack(Material.NETHER_BRICK));
        TopHat.setItem(44, new ItemStack(Material.LAPIS_ORE));
        TopHat.setItem(45, new ItemStack(Material.EMERALD_BLOCK));
        TopHat.setItem(46, new ItemStack(Material.CACTUS));
        TopHat.setItem(47, new ItemStack(Material.PISTON_STICKY_BASE));
        TopHat.setItem(48, new ItemStack(Material.STAINED_GLASS));
        TopHat.setItem(49, new ItemStack(Material.BEDROCK));
        TopHat.setItem(50, new ItemStack(Material.SANDSTONE));
        TopHat.setItem(51, new ItemStack(Material.BRICK));
        TopHat.setItem(52, new ItemStack(Material.BEACON));
        TopHat.setItem(53, new ItemStack(Material.EMERALD_ORE));
        
  // Removing Item and Sounds
        if (e.getAction() == Action.LEFT_CLICK_AIR) {
        	// Material.getMaterial looks up the TopHatItem config value by its enum name, so the
        	// held item must be exactly that material; a value of STICK, for example, matches only
        	// a held stick.
        	if (e.getMaterial() == Material.getMaterial(getConfig().getString("TopHatItem"))) {
        	// The flame effect and the orb-pickup sound mark the removal; the same pair also marks
        	// the menu opening further down.
        	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);
        	player.playSound(player.getLocation(), Sound.ORB_PICKUP, 10F, 3F);
        	// Setting the helmet to AIR clears the slot. A real helmet is given back first; a worn
        	// block is not, because it was never taken from the player.
        	giveBackHelmet(player);
        	player.getInventory().setHelmet(new ItemStack(Material.AIR));
        	player.sendMessage(getConfig().getString("RemovedTopHat"));
        	// Both outcomes cancel. With the configured item, the click only removes the hat; the
        	// else branch below cancels every other left click in the air too, whatever the player
        	// holds.
        	e.setCancelled(true);
        } else { e.setCancelled(true); }
    }
        
  // Open Inventory
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& e.getMaterial() == Material.getMaterial(getConfig().getString("TopHatItem"))) {
			// The tophat.use permission gates the menu; a player without it gets the NoPerms
			// message, and the click is still cancelled.
			if (player.hasPermission("tophat.use")) {
				// Opens the inventory built at the top of this same call, so each opening shows a
				// freshly filled menu.
				player.openInventory(TopHat);
                player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);
    	        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 10F, 3F);
                // Cancelling keeps the configured item's own right-click use from also happening,
                // including on a clicked block.
                e.setCancelled(true);
			} else { player.sendMessage(getConfig().getString("NoPerms"));
                e.setCancelled(true);
			}
		}
		
   // Open Inventory by Sign
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			// Only block right-clicks can reach a sign. The return also keeps getClickedBlock,
			// which is null for clicks in the air, from being dereferenced below.
			return;
		} else if (e.getClickedBlock().getState() instanceof Sign) {
			// The block state is cast only after it is confirmed to be a Sign, which gives access
			// to its text lines.
			Sign s = (Sign) e.getClickedBlock().getState();
			// Permission is checked before the header, so a player without tophat.use sees NoPerms
			// only on a TopHat sign; other signs are left alone by this branch.
			if (player.hasPermission("tophat.use")) {
	        // The first line must equal the colored header that onSignChange writes, ignoring
	        // case; plain text without the formatting codes does not match.
	        if (s.getLine(0).equalsIgnoreCase("§8[§bTopHat§8]")) {
			// This branch does not cancel the event itself, so with permission the sign click goes
			// on after the menu opens.
			player.openInventory(TopHat);
            player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);
	        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 10F, 3F);
	        }
	 // Preventions
			} else if (s.getLine(0).equalsIgnoreCase("§8[§bTopHat§8]")) { player.sendMessage(getConfig().getString("NoPerms"));
	        // The event is cancelled here only in the no-permission case for a TopHat sign.
	        e.setCancelled(true);
			}
		}
    }
    
 // Sign TopHat Format
    @EventHandler
    public void onSignChange(SignChangeEvent e) {
		// Matches the typed first line case-insensitively, so [tophat] and [TOPHAT] also count;
		// the other lines are left unchanged.
		if (e.getLine(0).equalsIgnoreCase("[TopHat]")) {
			// The § formatting codes become part of the stored text, and this exact string is what
			// onOpenHat compares a clicked sign's first line against.
			e.setLine(0, "§8[§bTopHat§8]");
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The clicker is cast to Player so the helmet, messages and sounds below can be applied to
		// it.
		Player player = (Player) e.getWhoClicked();

		// Raw slot 5 of the player's own inventory is the helmet slot. A hat block there stays put,
		// so it can't be taken out as a free block; a real helmet moves as usual.
		if (e.getRawSlot() == 5 && e.getSlotType() == InventoryType.SlotType.ARMOR && e.getCurrentItem() != null
				&& e.getCurrentItem().getType() != Material.AIR && e.getCurrentItem().getType().isBlock()) {
        // Raw slot 5 is the helmet only in the player's own inventory view. In the 54-slot menu,
        // raw slot 5 is a container slot holding HARD_CLAY, so the ARMOR slot-type check keeps
        // menu clicks out of this branch. A worn block cannot be picked up here, so the hat comes
        // off through the left click in onOpenHat.
        e.setCancelled(true);
		}
		// The menu is recognized by its title alone, so any inventory shown with this exact title
		// is handled as the menu.
		if (e.getInventory().getTitle().equals("§bTopHat")) {
			// Every click in the menu view is cancelled, including clicks on empty slots and in
			// the player's own lower inventory, so nothing can be moved in or out.
			e.setCancelled(true);
			// updateInventory resends the contents so the client does not keep showing an item it
			// appears to have picked up.
			player.updateInventory();
	
		// Empty slots give a null or AIR item; these return after the cancel and change nothing
		// else.
		if (e.getCurrentItem() == null) {
			return;
		}
		
	    if (e.getCurrentItem().getType() == Material.AIR) {
			return;
		}
  // Clicking
			// Every item in the menu has a branch below that puts it on as a hat, so a real helmet
			// is given back first.
			if (e.getInventory().contains(e.getCurrentItem().getType())) {
				// Matching is by type only. Clicking a block in the player's own lower inventory
				// whose type also appears in the menu takes the same path and gives that block as
				// a hat.
				giveBackHelmet(player);
			}
			
			// Each branch below is a separate if on the clicked type, and at most one can match
			// because the 53 types are distinct. A matching branch puts a new one-block stack of
			// that type on the head, sends RecievedTopHat, plays the level-up sound and closes the
			// menu. For example, slot 0 holds COAL_BLOCK, so clicking it lands here.
			if (e.getCurrentItem().getType() == Material.COAL_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.COAL_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				// Closing after a choice ends the menu; choosing again needs a new right click,
				// which rebuilds the menu.
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.PUMPKIN) {
				player.getInventory().setHelmet(new ItemStack(Material.PUMPKIN));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.JUKEBOX) {
				player.getInventory().setHelmet(new ItemStack(Material.JUKEBOX));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			// This branch serves both BRICK slots, 3 and 51; the later slot has no branch of its
			// own.
			if (e.getCurrentItem().getType() == Material.BRICK) {
				player.getInventory().setHelmet(new ItemStack(Material.BRICK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.ENDER_STONE) {
				player.getInventory().setHelmet(new ItemStack(Material.ENDER_STONE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.HARD_CLAY) {
				player.getInventory().setHelmet(new ItemStack(Material.HARD_CLAY));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.WORKBENCH) {
				player.getInventory().setHelmet(new ItemStack(Material.WORKBENCH));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.MOB_SPAWNER) {
				player.getInventory().setHelmet(new ItemStack(Material.MOB_SPAWNER));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.COAL_ORE) {
				player.getInventory().setHelmet(new ItemStack(Material.COAL_ORE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.IRON_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.IRON_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.SPONGE) {
				player.getInventory().setHelmet(new ItemStack(Material.SPONGE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.TNT) {
				player.getInventory().setHelmet(new ItemStack(Material.TNT));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.OBSIDIAN) {
				player.getInventory().setHelmet(new ItemStack(Material.OBSIDIAN));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.SOUL_SAND) {
				player.getInventory().setHelmet(new ItemStack(Material.SOUL_SAND));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.GLOWSTONE) {
				player.getInventory().setHelmet(new ItemStack(Material.GLOWSTONE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.FURNACE) {
				player.getInventory().setHelmet(new ItemStack(Material.FURNACE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.MYCEL) {
				player.getInventory().setHelmet(new ItemStack(Material.MYCEL));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.IRON_ORE) {
				player.getInventory().setHelmet(new ItemStack(Material.IRON_ORE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.GOLD_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.GOLD_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.HAY_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.HAY_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.PISTON_BASE) {
				player.getInventory().setHelmet(new ItemStack(Material.PISTON_BASE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.MOSSY_COBBLESTONE) {
				player.getInventory().setHelmet(new ItemStack(Material.MOSSY_COBBLESTONE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.GRAVEL) {
				player.getInventory().setHelmet(new ItemStack(Material.GRAVEL));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.QUARTZ_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.QUARTZ_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.CHEST) {
				player.getInventory().setHelmet(new ItemStack(Material.CHEST));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.HUGE_MUSHROOM_2) {
				player.getInventory().setHelmet(new ItemStack(Material.HUGE_MUSHROOM_2));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.GOLD_ORE) {
				player.getInventory().setHelmet(new ItemStack(Material.GOLD_ORE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.DIAMOND_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.DIAMOND_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.MELON_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.MELON_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.DISPENSER) {
				player.getInventory().setHelmet(new ItemStack(Material.DISPENSER));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.REDSTONE_LAMP_OFF) {
				player.getInventory().setHelmet(new ItemStack(Material.REDSTONE_LAMP_OFF));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.SAND) {
				player.getInventory().setHelmet(new ItemStack(Material.SAND));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.SMOOTH_BRICK) {
				player.getInventory().setHelmet(new ItemStack(Material.SMOOTH_BRICK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.ENDER_CHEST) {
				player.getInventory().setHelmet(new ItemStack(Material.ENDER_CHEST));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.CLAY) {
				player.getInventory().setHelmet(new ItemStack(Material.CLAY));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.DIAMOND_ORE) {
				player.getInventory().setHelmet(new ItemStack(Material.DIAMOND_ORE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.LAPIS_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.LAPIS_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.BOOKSHELF) {
				player.getInventory().setHelmet(new ItemStack(Material.BOOKSHELF));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.REDSTONE_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.QUARTZ_ORE) {
				player.getInventory().setHelmet(new ItemStack(Material.QUARTZ_ORE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.LOG) {
				player.getInventory().setHelmet(new ItemStack(Material.LOG));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.NETHERRACK) {
				player.getInventory().setHelmet(new ItemStack(Material.NETHERRACK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.LEAVES) {
				player.getInventory().setHelmet(new ItemStack(Material.LEAVES));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.NETHER_BRICK) {
				player.getInventory().setHelmet(new ItemStack(Material.NETHER_BRICK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.LAPIS_ORE) {
				player.getInventory().setHelmet(new ItemStack(Material.LAPIS_ORE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
				player.getInventory().setHelmet(new ItemStack(Material.EMERALD_BLOCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.CACTUS) {
				player.getInventory().setHelmet(new ItemStack(Material.CACTUS));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.PISTON_STICKY_BASE) {
				player.getInventory().setHelmet(new ItemStack(Material.PISTON_STICKY_BASE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			// new ItemStack(type) carries default data, the same as the menu item built in
			// onOpenHat, so the worn glass matches what was shown.
			if (e.getCurrentItem().getType() == Material.STAINED_GLASS) {
				player.getInventory().setHelmet(new ItemStack(Material.STAINED_GLASS));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.BEDROCK) {
				player.getInventory().setHelmet(new ItemStack(Material.BEDROCK));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.SANDSTONE) {
				player.getInventory().setHelmet(new ItemStack(Material.SANDSTONE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			if (e.getCurrentItem().getType() == Material.BEACON) {
				player.getInventory().setHelmet(new ItemStack(Material.BEACON));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
			// This is the last branch. A clicked type that matches none of them, such as a
			// lower-inventory block absent from the menu, leaves the click cancelled and does
			// nothing else.
			if (e.getCurrentItem().getType() == Material.EMERALD_ORE) {
				player.getInventory().setHelmet(new ItemStack(Material.EMERALD_ORE));
				player.sendMessage(getConfig().getString("RecievedTopHat"));
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 10F, 2F);
				player.closeInventory();
			}
		}
	}

	// Hats from the menu are blocks and are not given back. A real helmet goes into the inventory,
	// or is dropped at the player's feet when the inventory is full.
	private void giveBackHelmet(Player player) {
		// This must run before the caller overwrites the helmet slot; called after setHelmet, it
		// would find the new hat, and the old helmet would be lost.
		ItemStack helmet = player.getInventory().getHelmet();
		// isBlock separates menu hats, which are all blocks, from wearable items such as armor,
		// which are the ones handed back.
		if (helmet != null && !helmet.getType().isBlock()) {
			// addItem returns a map of whatever did not fit, keyed by argument index. The map is
			// empty when everything fit, and then nothing is dropped.
			for (ItemStack left : player.getInventory().addItem(helmet).values()) {
				// dropItemNaturally places each leftover stack in the world at the player's
				// location.
				player.getWorld().dropItemNaturally(player.getLocation(), left);
			}
		}
	}
}
