package app.balloon

/** The Balloon library's (com.skydoves.balloon) types under the names its copied internals use. */
typealias ArrowPositionRules = com.skydoves.balloon.ArrowPositionRules
typealias ArrowOrientationRules = com.skydoves.balloon.ArrowOrientationRules
typealias ArrowOrientation = com.skydoves.balloon.ArrowOrientation
typealias IconGravity = com.skydoves.balloon.IconGravity
typealias OnBalloonClickListener = com.skydoves.balloon.OnBalloonClickListener
typealias BalloonAnimation = com.skydoves.balloon.BalloonAnimation
typealias BalloonCardAnimation = com.skydoves.balloon.BalloonHighlightAnimation
