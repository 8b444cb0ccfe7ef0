package incredible.apps.amazing.cube.pro.effects;

public enum EffectType {
	NO_EFFECT, // No effect
	NEON, // Neon Effect
	GRAY,//Grayscale
	OIL,//OIL
	RELIEF,
	SHARPEN,//SHARPEN
	AVERAGE_BLUR,//AVERAGE_BLUR
	PIXELATE,//PIXELATE
	OLD_TV,//OLD_TV
	INVERT_COLOR,//INVERTCOLOR
	AGED,//AGED
	LIGHT,//LIGHT
	HDR,//HDR
	SOFT_GLOW,//SOFT_GLOW
	SKETCH,//SKETCH
	GOTHAM//GOTHAM
}
